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

/**
 * Dialog click handler. Type 0 saves the rendered frame to storage, 1 shares it, 2 offers it as
 * "set as", and any other value dismisses the dialog.
 */
public final class SaveImageListener implements DialogInterface.OnClickListener {

    public final EditorCoupleActivity activity;
    public final int type;

    public SaveImageListener(EditorCoupleActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Bitmap bitmap;
        int type = this.type;
        EditorCoupleActivity activity = this.activity;
        switch (type) {
            case 0:
                // The drawing cache has to be enabled before getDrawingCache returns a bitmap of
                // the frame.
                activity.mainFrame.setDrawingCacheEnabled(true);
                // Stickers are merged into the output bitmap only when at least one is present;
                // otherwise the bare frame cache is used as it is.
                if (EditorCoupleActivity.stickerView.getTotalSize() > 0) {
                    bitmap = EditorCoupleActivity.stickerView.composeWithStickers(activity.mainFrame.getDrawingCache());
                } else {
                    bitmap = activity.mainFrame.getDrawingCache();
                }
                // Names the file from the time down to the second, so two saves within the same
                // second get the same name.
                String str = "myphoto_" + new SimpleDateFormat("ddMMyyyy_HHmmss").format(new Date()) + ".jpg";
                // On API 29 and above the image goes through MediaStore into DCIM/<app name>.
                // Older versions write straight to a folder on external storage and then ask the
                // media scanner to index the file.
                if (Build.VERSION.SDK_INT >= 29) {
                    ContentResolver contentResolver = activity.getContentResolver();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("_display_name", str);
                    contentValues.put("mime_type", "image/jpeg");
                    contentValues.put("relative_path", "DCIM/" + activity.getString(R.string.app_name));
                    Uri insert = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    OutputStream outputStream = null;
                    try {
                        // If this open fails, outputStream stays null and the compress and close
                        // calls below receive null.
                        outputStream = contentResolver.openOutputStream(insert);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    try {
                        outputStream.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                    Toast.makeText(activity, "saved successfully", 0).show();
                } else {
                    File file = new File(Environment.getExternalStorageDirectory() + "/" + activity.getString(R.string.app_name));
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    File file2 = new File(file, str);
                    try {
                        FileOutputStream fileOutputStream = new FileOutputStream(file2);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                        fileOutputStream.close();
                    } catch (Exception e3) {
                        e3.printStackTrace();
                        // A failed write keeps the editor open, so the user can save again.
                        Toast.makeText(activity, "Image not saved", 0).show();
                        return;
                    }
                    MediaScannerConnection.scanFile(activity, new String[]{file2.getPath()}, new String[]{"image/jpeg"}, (MediaScannerConnection.OnScanCompletedListener) null);
                    Toast.makeText(activity, "saved successfully", 0).show();
                    // Only the pre-29 path turns the drawing cache back off, and it does so before
                    // leaving for the menu screen.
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
                activity.mainFrame.setDrawingCacheEnabled(true);
                if (EditorCoupleActivity.stickerView.getTotalSize() > 0) {
                    bitmap = EditorCoupleActivity.stickerView.composeWithStickers(activity.mainFrame.getDrawingCache());
                } else {
                    bitmap = activity.mainFrame.getDrawingCache();
                }
                Intent intent2 = new Intent("android.intent.action.SEND");
                intent2.setType("image/jpeg");
                ContentValues contentValues2 = new ContentValues();
                contentValues2.put("title", "title");
                contentValues2.put("mime_type", "image/jpeg");
                // Every share adds a new MediaStore entry titled "title"; nothing shown here
                // removes it.
                Uri insert2 = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues2);
                Log.e("URIIIII", "" + insert2);
                try {
                    OutputStream openOutputStream = activity.getContentResolver().openOutputStream(insert2);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, openOutputStream);
                    openOutputStream.close();
                } catch (Exception e4) {
                    System.err.println(e4.toString());
                    return;
                }
                intent2.putExtra("android.intent.extra.STREAM", insert2);
                activity.startActivity(Intent.createChooser(intent2, "Share Image"));
                activity.mainFrame.setDrawingCacheEnabled(false);
                return;
            case 2:
                activity.mainFrame.setDrawingCacheEnabled(true);
                if (EditorCoupleActivity.stickerView.getTotalSize() > 0) {
                    bitmap = EditorCoupleActivity.stickerView.composeWithStickers(activity.mainFrame.getDrawingCache());
                } else {
                    bitmap = activity.mainFrame.getDrawingCache();
                }
                File file3 = new File(Environment.getExternalStorageDirectory().toString());
                // A random suffix from 0 to 9999 keeps names apart, but two calls can still pick
                // the same file name.
                String str2 = activity.getResources().getString(R.string.app_name) + new Random().nextInt(10000) + ".jpg";
                File file4 = new File(file3, str2);
                file4.getAbsolutePath();
                Intent intent3 = new Intent("android.intent.action.ATTACH_DATA");
                intent3.setType("image/jpg");
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // This is compressed at quality 90, while the save and share paths use 100.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream);
                try {
                    file4.createNewFile();
                    FileOutputStream fileOutputStream2 = new FileOutputStream(file4);
                    fileOutputStream2.write(byteArrayOutputStream.toByteArray());
                    fileOutputStream2.close();
                } catch (IOException e5) {
                    e5.printStackTrace();
                    return;
                }
                // The file: URI points at the path written above; a failed write returns before
                // the chooser.
                Uri fromFile = Uri.fromFile(file4);
                intent3.setDataAndType(fromFile, "image/jpg");
                intent3.putExtra("mimeType", "image/jpg");
                activity.startActivity(Intent.createChooser(intent3, "Set Image As"));
                Log.d("img uri", "" + fromFile);
                activity.mainFrame.setDrawingCacheEnabled(false);
                return;
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
