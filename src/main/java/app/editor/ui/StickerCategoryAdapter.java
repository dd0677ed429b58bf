/*
 * Feeds a RecyclerView with drawable ids, loading each into its row with Glide and making a tap
 * apply that drawable as the overlay image. The type given at construction selects the editor.
 * Type 0 casts the host to the single editor and uses StickerGridHolder rows with SeekBarListener.
 * Any other type casts to the couple editor and uses StickerViewHolder rows with ColorSeekListener
 * type 0. onCreateViewHolder and onBindViewHolder branch on the same field, so the holder cast at
 * binding matches the holder that was created.
 */
package app.editor.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quaromex.muslimcoupleweddingdresses.EditorActivity;
import com.quaromex.muslimcoupleweddingdresses.EditorCoupleActivity;
import com.quaromex.muslimcoupleweddingdresses.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class StickerCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final AppCompatActivity host;
    public final List<Integer> items;
    public final int type;

    public StickerCategoryAdapter(AppCompatActivity host, ArrayList<Integer> items, int type) {
        this.type = type;
        this.host = host;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        // Both branches return the list size, so an empty list shows no rows.
        switch (this.type) {
            case 0:
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder recyclerHolder, int position) {
        // Each item is an overlay's drawable id; a tap shows that overlay over the picture and hooks
        // the overlay bar to its opacity.
        switch (this.type) {
            case 0:
                StickerGridHolder holder = (StickerGridHolder) recyclerHolder;
                EditorActivity editorActivity = (EditorActivity) this.host;
                // requireNonNull throws NullPointerException at once if the list holds a null id,
                // before Glide sees it.
                Objects.requireNonNull(this.items.get(position));
                Glide.with(editorActivity).load(this.items.get(position)).into(holder.imageView);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editorActivity.overlayImage.setImageResource(items.get(position));
                        editorActivity.overlayImage.setVisibility(View.VISIBLE);
                        editorActivity.overlaySeekBar.setOnSeekBarChangeListener(new SeekBarListener(editorActivity, 0));
                    }
                });
                return;
            default:
                StickerViewHolder viewHolder = (StickerViewHolder) recyclerHolder;
                EditorCoupleActivity editorCoupleActivity = (EditorCoupleActivity) this.host;
                Objects.requireNonNull(this.items.get(position));
                Glide.with(editorCoupleActivity).load(this.items.get(position)).into(viewHolder.imgSticker);
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editorCoupleActivity.overlayImage.setImageResource(items.get(position));
                        editorCoupleActivity.overlayImage.setVisibility(View.VISIBLE);
                        // This replaces whatever listener the overlay bar had, including the
                        // person brightness listener set by the editor's brightness button, so the
                        // bar then controls this overlay's opacity.
                        editorCoupleActivity.overlaySeekBar.setOnSeekBarChangeListener(new ColorSeekListener(editorCoupleActivity, 0));
                    }
                });
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.type) {
            case 0:
                // Both types inflate the same item layout; only the holder class differs, and it
                // must match the cast in onBindViewHolder.
                return new StickerGridHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_category_item_view, parent, false));
            default:
                return new StickerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_category_item_view, parent, false));
        }
    }
}
