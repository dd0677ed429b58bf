/*
 * Acts on a dialog choice in the couple editor, picked by the type given at construction: 0 saves
 * the picture to the gallery and leaves the editor, 1 shares it, 2 offers it to a "set as"
 * chooser, and any other type dismisses the dialog. The first three capture the main frame through
 * its drawing cache. When the static stickerView reports a total size above zero, they compose its
 * stickers onto that capture, then encode the result as JPEG. Saving uses MediaStore on Android 10
 * and later, and a folder on external storage before that.
 */
package app.editor.ui;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.quaromex.muslimcoupleweddingdresses.EditorCoupleActivity;
import com.quaromex.muslimcoupleweddingdresses.NewMenuActivity;
import com.quaromex.muslimcoupleweddingdresses.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public final class SaveImageListener implements DialogInterface.OnClickListener {

    public final EditorCoupleActivity activity;
    public final int type;

    public SaveImageListener(EditorCoupleActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Bitmap bitmap;
        switch (type) {
            case 0:
                // The cache must be enabled before getDrawingCache can return the frame's rendered
                // bitmap.
                activity.mainFrame.setDrawingCacheEnabled(true);
                // With no stickers the cached bitmap is used directly; otherwise stickerView
                // builds a new bitmap from it.
                if (EditorCoupleActivity.stickerView.getTotalSize() > 0) {
                    bitmap = EditorCoupleActivity.stickerView.composeWithStickers(activity.mainFrame.getDrawingCache());
                } else {
                    bitmap = activity.mainFrame.getDrawingCache();
                }
                // The name encodes the current day, month, year, hour, minute and second, in that
                // order.
                String fileName = "myphoto_" + new SimpleDateFormat("ddMMyyyy_HHmmss").format(new Date()) + ".jpg";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ContentResolver contentResolver = activity.getContentResolver();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                    // On Android 10 and later, RELATIVE_PATH places the image under DCIM/ plus the
                    // app name, so no storage path is built by hand.
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/" + activity.getString(R.string.app_name));
                    Uri imageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    OutputStream outputStream = null;
                    try {
                        outputStream = contentResolver.openOutputStream(imageUri);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    // Quality 100 is the highest JPEG setting.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Toast.makeText(activity, "saved successfully", Toast.LENGTH_SHORT).show();
                } else {
                    // Before Android 10 the file goes into a folder named after the app at the
                    // external storage root; mkdir creates only that last folder level.
                    File folder = new File(Environment.getExternalStorageDirectory() + "/" + activity.getString(R.string.app_name));
                    if (!folder.exists()) {
                        folder.mkdir();
                    }
                    File file = new File(folder, fileName);
                    try {
                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                        fileOutputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failed write keeps the editor open, so the user can save again.
                        Toast.makeText(activity, "Image not saved", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Scanning indexes the new file in the media store so gallery apps can list
                    // it.
                    MediaScannerConnection.scanFile(activity, new String[]{file.getPath()}, new String[]{"image/jpeg"}, null);
                    Toast.makeText(activity, "saved successfully", Toast.LENGTH_SHORT).show();
                    activity.mainFrame.setDrawingCacheEnabled(false);
                }
                // After a save that did not return above, the user is sent to NewMenuActivity and
                // this editor is finished.
                Intent intent = new Intent(activity.getApplicationContext(), NewMenuActivity.class);
                intent.putExtra("from", "paintactivity");
                activity.startActivity(intent);
                activity.finish();
                return;
            case 1:
                // Sharing inserts a new MediaStore row titled "title" on every use and writes the
                // JPEG through that row's content URI. The same URI is then passed to the chooser
                // as EXTRA_STREAM. Any write failure returns before the chooser opens, leaving the
                // cache enabled.
                activity.mainFrame.setDrawingCacheEnabled(true);
                if (EditorCoupleActivity.stickerView.getTotalSize() > 0) {
                    bitmap = EditorCoupleActivity.stickerView.composeWithStickers(activity.mainFrame.getDrawingCache());
                } else {
                    bitmap = activity.mainFrame.getDrawingCache();
                }
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/jpeg");
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, "title");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                Uri shareUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                Log.e("URIIIII", "" + shareUri);
                try {
                    OutputStream outputStream = activity.getContentResolver().openOutputStream(shareUri);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    outputStream.close();
                } catch (Exception e) {
                    System.err.println(e.toString());
                    return;
                }
                shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
                activity.startActivity(Intent.createChooser(shareIntent, "Share Image"));
                activity.mainFrame.setDrawingCacheEnabled(false);
                return;
            case 2:
                activity.mainFrame.setDrawingCacheEnabled(true);
                if (EditorCoupleActivity.stickerView.getTotalSize() > 0) {
                    bitmap = EditorCoupleActivity.stickerView.composeWithStickers(activity.mainFrame.getDrawingCache());
                } else {
                    bitmap = activity.mainFrame.getDrawingCache();
                }
                // The file goes to the external storage root, named as the app name plus a random
                // number from 0 to 9999, for example the app name followed by 42.jpg; a repeated
                // number reuses an existing path.
                File storageDir = new File(Environment.getExternalStorageDirectory().toString());
                String imageName = activity.getResources().getString(R.string.app_name) + new Random().nextInt(10000) + ".jpg";
                File image = new File(storageDir, imageName);
                // ACTION_ATTACH_DATA asks the chooser for apps that can take the image as data for
                // something, such as a wallpaper or contact photo.
                Intent setAsIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                setAsIntent.setType("image/jpg");
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // The JPEG is encoded into memory at quality 90 first, then written to the file in
                // one call.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream);
                try {
                    image.createNewFile();
                    FileOutputStream out = new FileOutputStream(image);
                    out.write(byteArrayOutputStream.toByteArray());
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                // The file: URI points at the path written above; a failed write returns before
                // the chooser.
                Uri imageUri = Uri.fromFile(image);
                setAsIntent.setDataAndType(imageUri, "image/jpg");
                setAsIntent.putExtra("mimeType", "image/jpg");
                activity.startActivity(Intent.createChooser(setAsIntent, "Set Image As"));
                Log.d("img uri", "" + imageUri);
                activity.mainFrame.setDrawingCacheEnabled(false);
                return;
            default:
                // Any other type only closes the dialog.
                dialog.dismiss();
                return;
        }
    }
}
