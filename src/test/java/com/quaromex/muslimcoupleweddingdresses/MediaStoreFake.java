/*
 * Fakes the media content provider for tests. insert records each ContentValues and answers a Uri
 * whose last segment is the new row count, so the first row gets id 1. openFile opens the file of
 * that name under dir, so a caller that inserts and then writes to the returned Uri fills dir/1,
 * dir/2 and so on. lastRow and lastFile read these back. install registers the provider under the
 * authority "media" and creates dir. query, update and delete change nothing.
 */
package com.quaromex.muslimcoupleweddingdresses;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The device's MediaStore, as far as the app uses it: inserted rows and the files behind them. */
public final class MediaStoreFake extends ContentProvider {

    public final List<ContentValues> rows = new ArrayList<>();
    public final File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "media");

    public static MediaStoreFake install() {
        MediaStoreFake media = Robolectric.setupContentProvider(MediaStoreFake.class, "media");
        media.dir.mkdirs();
        return media;
    }

    /** The bytes of the last row. */
    public byte[] lastFile() throws java.io.IOException {
        // The file name is rows.size(), the id insert gave the latest row; this throws if nothing
        // was written under that name.
        return Files.readAllBytes(new File(dir, String.valueOf(rows.size())).toPath());
    }

    public ContentValues lastRow() {
        // Throws IndexOutOfBoundsException when no row was inserted.
        return rows.get(rows.size() - 1);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        rows.add(values);
        return ContentUris.withAppendedId(uri, rows.size());
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(new File(dir, uri.getLastPathSegment()), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
