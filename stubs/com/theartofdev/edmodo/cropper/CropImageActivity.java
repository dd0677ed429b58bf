// Stand-in for Android-Image-Cropper (not served here): picks an image, crops it to the aspect ratio, returns it.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import cropper.CropOptions;
import s5.CropImageResult;

/**
 * With no source in the bundle it asks the system for an image; the image is cut to the options'
 * aspect ratio around its centre and written to the cache folder. RESULT_OK carries the crop's Uri
 * in "CROP_IMAGE_EXTRA_RESULT"; a failure answers 204, back RESULT_CANCELED.
 */
public class CropImageActivity extends Activity {
    private static final int PICK = 1;
    public CropOptions options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE");
        options = bundle.getParcelable("CROP_IMAGE_EXTRA_OPTIONS");
        Uri source = bundle.getParcelable("CROP_IMAGE_EXTRA_SOURCE");
        if (source != null) {
            crop(source);
        } else if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK) {
            return;
        }
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            crop(data.getData());
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void crop(Uri source) {
        try (InputStream in = getContentResolver().openInputStream(source)) {
            Bitmap image = BitmapFactory.decodeStream(in);
            int width = image.getWidth();
            int height = image.getHeight();
            if (options.fixAspectRatio) {
                // The largest centred rectangle of the given ratio.
                width = Math.min(width, image.getHeight() * options.aspectRatioX / options.aspectRatioY);
                height = Math.min(height, width * options.aspectRatioY / options.aspectRatioX);
            }
            Bitmap cropped = Bitmap.createBitmap(image, (image.getWidth() - width) / 2, (image.getHeight() - height) / 2, width, height);
            File file = new File(getCacheDir(), "cropped" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            setResult(RESULT_OK, new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", new CropImageResult(Uri.fromFile(file))));
        } catch (Exception e) {
            // Sets 204 with no Intent; the library's activity also returns the error in the result
            // extra.
            setResult(204);
        }
        finish();
    }
}
