package app.editor.ui;

import android.view.View;
import android.widget.ImageView;

import com.quaromex.muslimcoupleweddingdresses.R;

import recycler.BaseViewHolder;

/**
 * Looks up the sticker image view but does not keep it.
 */
public final class StickerGridHolder extends BaseViewHolder {

    public StickerGridHolder(View itemView) {
        super(itemView);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.imgSticker);
    }
}
