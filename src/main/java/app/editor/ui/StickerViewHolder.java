package app.editor.ui;

import android.view.View;
import android.widget.ImageView;

import com.quaromex.muslimcoupleweddingdresses.R;

import recycler.RecyclerHolder;

/**
 * Row holder for the sticker category list; it keeps no reference to its ImageView.
 */
public final class StickerViewHolder extends RecyclerHolder {

    public StickerViewHolder(View view) {
        super(view);
        ImageView imgSticker = (ImageView) view.findViewById(R.id.imgSticker);
    }
}
