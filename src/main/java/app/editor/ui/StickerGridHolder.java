/*
 * RecyclerView holder that looks up the sticker image view once when the row is created.
 */
package app.editor.ui;

import android.view.View;
import android.widget.ImageView;

import com.quaromex.muslimcoupleweddingdresses.R;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the row's image view.
 */
public final class StickerGridHolder extends RecyclerView.ViewHolder {

    public final ImageView imageView;

    public StickerGridHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.imgSticker);
    }
}
