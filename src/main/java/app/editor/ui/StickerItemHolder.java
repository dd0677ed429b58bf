/*
 * Tag object that caches a sticker cell's image view.
 */
package app.editor.ui;

import android.widget.ImageView;

public final class StickerItemHolder {
        public ImageView imageView;

}
