/*
 * Shows the application's currentBitmap in a zoomable PhotoView with a banner ad, and turns three
 * button taps into actions on that bitmap: saving it as a JPEG to the gallery, setting it as the
 * wallpaper, or sharing it through a chooser. Each action reads
 * FrameColoringApplication.currentBitmap when the button is tapped. Whichever screen last assigned
 * that field decides what is saved, set or shared.
 */
package com.quaromex.muslimcoupleweddingdresses;

import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.github.chrisbanes.photoview.PhotoView;

import androidx.appcompat.app.AppCompatActivity;

import i5.AdHolder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FullsceenActivity extends AppCompatActivity implements View.OnClickListener {


    public PhotoView photoView;
    public ImageView saveButton, shareButton,  setButton;
    public FrameColoringApplication app;
    public AdHolder adHelper;
    @Override
    public void onClick(View v) {
        // Dispatches on the tapped view's id. onCreate registers this activity as the listener for
        // the three buttons.
        switch (v.getId()) {
            case R.id.ivSave:
                Bitmap mBitmap=app.currentBitmap;
                // The name encodes day, month, year, then 24-hour time to the second, so two saves
                // within the same second get the same file name.
                String fileName = "Photo_" + new SimpleDateFormat("ddMMyyyy_HHmmss").format(new Date()) + ".jpg";
                OutputStream fos = null;
                // On Android 10 and later the image goes through MediaStore into DCIM/<app name>
                // with no direct file path. Older versions write a real file and then ask the
                // media scanner to index it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ContentResolver resolver = getContentResolver();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/" + getString(R.string.app_name));
                    // insert creates the gallery row and returns its content URI, which the stream
                    // below writes the JPEG bytes into.
                    Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    try {
                        fos = resolver.openOutputStream(imageUri);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    // Quality 100 is the highest JPEG setting, so files are large but lose as
                    // little detail as the format allows.
                    mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Uses a folder named after the app directly under the external storage root;
                    // mkdir creates only that single level.
                    File imagesDir = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
                    if (!imagesDir.exists()) {
                        imagesDir.mkdir();
                    }
                    File image = new File(imagesDir, fileName);
                    try {
                        fos = new FileOutputStream(image);
                        mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(FullsceenActivity.this,"Image not saved",Toast.LENGTH_SHORT).show();
                        // Leaves the switch early so the "Image Saved" toast below is not shown
                        // after a failed write.
                        break;
                    }
                    // The scan lets gallery apps list the new file without waiting for a later
                    // media scan.
                    MediaScannerConnection.scanFile(FullsceenActivity.this, new String[]{image.getPath()}, new String[]{"image/jpeg"}, null);
                }
                Toast.makeText(FullsceenActivity.this,"Image Saved",Toast.LENGTH_SHORT).show();
                break;

            case R.id.ivSet:
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
                try {
                    // Replaces the system wallpaper with the bitmap unchanged. A failure is only
                    // logged, with no message to the user.
                    wallpaperManager.setBitmap(app.currentBitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.ivShare:
                Bitmap mBitmap2=app.currentBitmap;
                Uri imageUri=null;
                ContentValues values = new ContentValues();
                // The share copy gets a fixed title and a JPEG type but no display name or
                // relative path, and every tap on Share inserts a new row.
                values.put(MediaStore.Images.Media.TITLE, "title");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                try {
                    OutputStream outstream = getContentResolver().openOutputStream(imageUri);
                    mBitmap2.compress(Bitmap.CompressFormat.JPEG, 100, outstream);
                    outstream.close();
                } catch (Exception e) {
                    System.err.println(e.toString());
                    // On any failure while writing the image, the share chooser is not opened.
                    break;
                }
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpeg");
                share.putExtra(Intent.EXTRA_TEXT, "Edit with https://play.google.com/store/apps/details?id=" + getPackageName());
                // The receiving app reads the image through the content URI rather than a file
                // path.
                share.putExtra(Intent.EXTRA_STREAM, imageUri);
                startActivity(Intent.createChooser(share, "Share Image"));
                break;

            default:
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen);
        // The cast requires the process Application to be a FrameColoringApplication, because
        // currentBitmap lives there.
        app = (FrameColoringApplication) getApplication();

        adHelper = new AdHolder();
        adHelper.loadBanner(FullsceenActivity.this,findViewById(R.id.layoutAdView));

        photoView = findViewById(R.id.ivContent);

        photoView.setImageBitmap(app.currentBitmap);
        // CENTER_CROP fills the view and trims the edges of a bitmap whose aspect ratio differs.
        // The user can still zoom and pan.
        photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);


        saveButton = findViewById(R.id.ivSave);
        shareButton = findViewById(R.id.ivShare);
        setButton = findViewById(R.id.ivSet);

        saveButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        setButton.setOnClickListener(this);
    }


    @Override
    public final void onBackPressed() {
        super.onBackPressed();

    }
}
