/*
 * Fills a RecyclerView with bitmaps and handles a tap on one according to mode. In mode 0 the
 * tapped frame goes into app.frameBitmap and a two-item dialog follows. Item 0 launches the system
 * content picker for an image, and the returned URI starts EditorActivity; item 1 starts
 * EditorCoupleActivity directly. Any other mode stores the bitmap in app.currentBitmap and opens
 * FullsceenActivity. The adapter itself serves as the item click, dialog and picker-result
 * listener.
 */
package q5;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quaromex.muslimcoupleweddingdresses.EditorActivity;
import com.quaromex.muslimcoupleweddingdresses.EditorCoupleActivity;
import com.quaromex.muslimcoupleweddingdresses.FrameColoringApplication;
import com.quaromex.muslimcoupleweddingdresses.FullsceenActivity;
import com.quaromex.muslimcoupleweddingdresses.R;

import java.util.ArrayList;

/**
 * Shows each bitmap. Mode 0 lists frames: a tap keeps the frame and offers the single-photo editor
 * (after the system image picker) or the couple editor. Mode 1 lists walls: a tap opens it full
 * screen.
 */
public final class BitmapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener, DialogInterface.OnClickListener, ActivityResultCallback<Uri> {

    public final AppCompatActivity activity;
    public final ArrayList<Bitmap> bitmaps;
    public final int mode;
    public final ActivityResultLauncher<String> photoPicker;

    public BitmapAdapter(AppCompatActivity activity, ArrayList<Bitmap> bitmaps, int mode) {
        this.activity = activity;
        this.bitmaps = bitmaps;
        this.mode = mode;
        // registerForActivityResult runs in the constructor, so a mode 0 adapter has to be built
        // before the activity is started. Other modes never register and leave photoPicker null.
        photoPicker = mode == 0 ? activity.registerForActivityResult(new ActivityResultContracts.GetContent(), this) : null;
    }

    @Override
    public final int getItemCount() {
        return bitmaps.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An empty anonymous holder is enough because binding works on itemView directly. The
        // layout's root must be an ImageView for the cast in onBindViewHolder.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bitmap, parent, false)) {
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageBitmap(bitmaps.get(position));
        // The position travels as the view's tag, so one shared click listener can find the
        // bitmap. onClick unboxes it as an Integer.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        FrameColoringApplication app = (FrameColoringApplication) activity.getApplication();
        Bitmap bitmap = bitmaps.get((Integer) view.getTag());
        switch (mode) {
            case 0:
                app.frameBitmap = bitmap;
                new AlertDialog.Builder(activity)
                        .setItems(new String[]{"Single Photo", "Couple Photo"}, this)
                        .show();
                break;
            default:
                app.currentBitmap = bitmap;
                activity.startActivity(new Intent(activity, FullsceenActivity.class));
        }
    }

    /** The frame's choice: 0 picks a photo for the single editor, 1 opens the couple editor. */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            // This branch is reached only from the mode 0 dialog, where photoPicker was
            // registered.
            photoPicker.launch("image/*");
        } else {
            activity.startActivity(new Intent(activity, EditorCoupleActivity.class));
        }
    }

    /** The picked photo opens the single-photo editor; no photo, nothing. */
    @Override
    public final void onActivityResult(Uri uri) {
        if (uri != null) {
            // The frame is not put in the intent; the editor reads it from app.frameBitmap, which
            // was set before the dialog opened.
            activity.startActivity(new Intent(activity, EditorActivity.class).putExtra("uri", uri).putExtra("realPath", false));
        }
    }
}
