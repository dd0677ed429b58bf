/*
 * Robolectric tests of the full-screen wallpaper screen, each reached by fullScreen:
 * ListsTest.open shows the Wallpapers list, the first grid child is clicked, and Host.next starts
 * the activity that click asked for. The tests check that the image view shows the application's
 * currentBitmap, and that save writes a JPEG whose row goes under DCIM and the app name. On
 * release 28, save writes into a folder named after the app on external storage, and a plain file
 * at that path makes it report failure. Set and share are checked through the wallpaper shadow and
 * the chooser intent.
 */
package com.quaromex.muslimcoupleweddingdresses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;


@RunWith(RobolectricTestRunner.class)
public class FullscreenTest {

    /**
     * Returns null, not an activity, when the click started nothing, so the callers' findViewById
     * would then throw.
     */
    static Activity fullScreen() {
        Activity walls = ListsTest.open("Wallpapers");
        ((RecyclerView) walls.findViewById(R.id.rvGrid)).getChildAt(0).performClick();
        return Host.next(walls);
    }

    static boolean isJpeg(byte[] bytes) {
        // Bytes are signed in Java, so masking with 0xff turns -1 into 255 before comparing with
        // 0xFF. The first two bytes must be FF D8, the JPEG start-of-image marker, and the array
        // needs more than two bytes.
        return bytes.length > 2 && (bytes[0] & 0xff) == 0xFF && (bytes[1] & 0xff) == 0xD8;
    }

    @Test
    public void showsTheWallAndSavesItAsJpegIntoDcim() throws Exception {
        Activity full = fullScreen();
        FrameColoringApplication app = (FrameColoringApplication) full.getApplication();
        // assertSame requires the very Bitmap instance the application holds.
        assertSame(app.currentBitmap, ((BitmapDrawable) ((ImageView) full.findViewById(R.id.ivContent)).getDrawable()).getBitmap());

        // The fake is installed after the screen opens and before the save click; lastRow and
        // lastFile are read after it.
        MediaStoreFake media = MediaStoreFake.install();
        full.findViewById(R.id.ivSave).performClick();
        assertEquals("Image Saved", ShadowToast.getTextOfLatestToast());
        ContentValues row = media.lastRow();
        assertEquals("image/jpeg", row.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        assertEquals("DCIM/" + full.getString(R.string.app_name), row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        assertTrue(isJpeg(media.lastFile()));
    }

    @Test
    public void onOlderReleasesItSavesIntoAFolderAndOwnsUpToAFailedWrite() throws Exception {
        Activity full = fullScreen();
        File folder = new File(Environment.getExternalStorageDirectory(), full.getString(R.string.app_name));
        // A plain file at the folder's path stands where the save needs a directory, so the first
        // save must fail.
        assertTrue(folder.createNewFile());
        // Host.onRelease makes Build.VERSION.SDK_INT read 28 only while the click runs, then
        // restores the real level even if the click throws.
        Host.onRelease(28, () -> full.findViewById(R.id.ivSave).performClick());
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());

        assertTrue(folder.delete());
        Host.onRelease(28, () -> full.findViewById(R.id.ivSave).performClick());
        assertEquals("Image Saved", ShadowToast.getTextOfLatestToast());
        // listFiles is non-null only once the path is a directory, so this also proves the save
        // made the folder; its first entry is the saved image.
        assertTrue(isJpeg(Files.readAllBytes(folder.listFiles()[0].toPath())));
    }

    @Test
    public void setMakesItTheWallpaper() {
        Activity full = fullScreen();
        full.findViewById(R.id.ivSet).performClick();
        WallpaperManager wallpapers = WallpaperManager.getInstance(full);
        // If no bitmap was stored for FLAG_SYSTEM, this read fails the test.
        assertEquals(300, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
    }

    @Test
    public void shareInsertsItAndOffersItWithTheStoreLink() throws Exception {
        Activity full = fullScreen();
        MediaStoreFake media = MediaStoreFake.install();
        full.findViewById(R.id.ivShare).performClick();
        Intent chooser = shadowOf(full).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Image", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser carries the actual share intent nested under EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Edit with https://play.google.com/store/apps/details?id=" + full.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
        // The stream must be the external images content Uri with "1" appended as its id.
        assertEquals(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(isJpeg(media.lastFile()));
    }
}
