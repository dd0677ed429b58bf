package app.editor.ui;

import android.view.View;
import android.widget.ImageView;

import com.quaromex.muslimcoupleweddingdresses.R;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder for the sticker category list; it keeps its ImageView.
 */
public final class StickerViewHolder extends RecyclerView.ViewHolder {

    public final ImageView imgSticker;

    public StickerViewHolder(View view) {
        super(view);
        imgSticker = view.findViewById(R.id.imgSticker);
    }
}
