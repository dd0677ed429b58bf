/*
 * Holds one ImageView reference for a list row.
 */
package app.editor.ui;

import android.widget.ImageView;

public final class ImageHolder {

    public ImageView imageView;
}
