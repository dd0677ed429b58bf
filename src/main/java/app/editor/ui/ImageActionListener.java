/*
 * Handles the buttons of the image action dialog. All three actions render the editor's main frame
 * from its drawing cache, merging in stickers when the sticker view holds any. Save writes a JPEG
 * into app storage, requests a media scan, and goes back to the menu. Share inserts the image into
 * MediaStore and opens a share chooser. Set as writes a file to external storage and offers an
 * attach-data chooser.
 */
package app.editor.ui;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.quaromex.muslimcoupleweddingdresses.EditorActivity;
import com.quaromex.muslimcoupleweddingdresses.NewMenuActivity;
import com.quaromex.muslimcoupleweddingdresses.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Random;

/**
 * Dialog actions for the edited image: save (0), share (1), set as (2), otherwise dismiss.
 */
public final class ImageActionListener implements DialogInterface.OnClickListener{

    public final int mode;

    public final EditorActivity activity;

    public ImageActionListener(EditorActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode){
            case 0:
                // The save folder is inside the app's internal files directory, not shared
                // storage.
                File mediaStorageDir = new File(activity.getApplicationContext().getFilesDir().getAbsolutePath() + "/ColorBook/" + "Work/");
                if (!mediaStorageDir.exists()) {
                    boolean isCreated = mediaStorageDir.mkdirs();
                    Log.e("mkdir====", "" + isCreated);
                }
                activity.mainFrame.setDrawingCacheEnabled(true);
                final Bitmap bitmap;
                // getTotalSize above 0 means stickers were added, so they are drawn over the frame
                // snapshot; otherwise the raw snapshot is saved.
                if (EditorActivity.stickerBtn.getTotalSize() > 0) {
                    bitmap = EditorActivity.stickerBtn.composeWithStickers(activity.mainFrame.getDrawingCache());
                } else {
                    bitmap = activity.mainFrame.getDrawingCache();
                }
                final File file;
                // Reusing currentFile means repeated saves in one session overwrite the same file.
                // A first save gets a name from the current time in milliseconds plus "x.jpg".
                if (activity.currentFile != null) {
                    file = new File(activity.currentFile);
                } else {
                    file = new File(mediaStorageDir, System.currentTimeMillis() + "x.jpg");
                }
                activity.currentFile = String.valueOf(file);
                boolean isDeleted;
                // The old file is deleted before the new JPEG is written at quality 100.
                if (file.exists()) {
                    isDeleted = file.delete();
                    Log.e("delete===", "" + isDeleted);
                }
                try {
                    FileOutputStream outputStream = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    outputStream.flush();
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failed write keeps the editor open, so the user can save again.
                    Toast.makeText(activity, "Image not saved", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Two scans are requested, one for the external storage root and one for the saved
                // file.
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.parse("file://" + Environment.getExternalStorageDirectory());
                mediaScanIntent.setData(contentUri);
                activity.sendBroadcast(mediaScanIntent);
                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getAbsolutePath()))));
                Toast.makeText(activity, "saved successfully", Toast.LENGTH_SHORT).show();
                // Only a successful save reaches here; the editor is finished so Back from the
                // menu does not reopen it.
                Intent i = new Intent(activity.getApplicationContext(), NewMenuActivity.class);
                i.putExtra("from", "paintactivity");
                activity.startActivity(i);
                activity.finish();
                break;
            case 1:
                activity.mainFrame.setDrawingCacheEnabled(true);
                final Bitmap picture;
                if (EditorActivity.stickerBtn.getTotalSize() > 0) {
                    picture = EditorActivity.stickerBtn.composeWithStickers(activity.mainFrame.getDrawingCache());
                } else {
                    picture = activity.mainFrame.getDrawingCache();
                }
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("image/jpeg");
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, "title");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                // The image goes into a new MediaStore row, and its content URI is what the share
                // chooser receives.
                Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                Log.e("URIIIII", "" + uri);
                try {
                    OutputStream outputStream = activity.getContentResolver().openOutputStream(uri);
                    picture.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    outputStream.close();
                } catch (Exception e) {
                    System.err.println(e.toString());
                    break;
                }
                sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
                activity.startActivity(Intent.createChooser(sharingIntent, "Share Image"));
                activity.mainFrame.setDrawingCacheEnabled(false);
                break;
            case 2:
                activity.mainFrame.setDrawingCacheEnabled(true);
                final Bitmap bitmap1;
                if (EditorActivity.stickerBtn.getTotalSize() > 0) {
                    bitmap1 = EditorActivity.stickerBtn.composeWithStickers(activity.mainFrame.getDrawingCache());
                } else {
                    bitmap1 = activity.mainFrame.getDrawingCache();
                }
                final File sdCardDirectory = new File(Environment.getExternalStorageDirectory().toString());
                // The name is the app name plus a random number from 0 to 9999; for example, n =
                // 42 gives "<app name>42.jpg". The result of createNewFile is ignored and
                // FileOutputStream truncates, so a matching name is overwritten.
                int n = 10000;
                Random generator = new Random();
                n = generator.nextInt(n);
                String fileName = activity.getResources().getString(R.string.app_name) + n + ".jpg";
                File image = new File(sdCardDirectory, fileName);
                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                intent.setType("image/jpg");
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // The JPEG is built in memory at quality 90 and then written to the file in one
                // call.
                bitmap1.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
                try {
                    image.createNewFile();
                    FileOutputStream fo = new FileOutputStream(image);
                    fo.write(bytes.toByteArray());
                    fo.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    break;
                }
                Uri uri1 = (Uri.fromFile(image));
                intent.setDataAndType(uri1, "image/jpg");
                intent.putExtra("mimeType", "image/jpg");
                activity.startActivity(Intent.createChooser(intent, "Set Image As"));
                Log.d("img uri", "" + uri1);
                activity.mainFrame.setDrawingCacheEnabled(false);
                break;
            // Any other mode is used for a dismiss-only button.
            default:
                dialog.dismiss();
        }
    }
}
