/*
 * Holds a bitmap with a white outline paint, a matrix that centers it in a view of the given size,
 * and its four corners plus center as five x,y pairs in bitmap coordinates.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

public final class CropOverlay {
    public final Bitmap bitmap;
    public final float[] cornerPoints;
    public final Matrix imageMatrix;
    public final Paint borderPaint;
    /**
     * Starts false; nothing here changes it.
     */
    public boolean selected;
    /**
     * Ten floats, the same layout as cornerPoints, five x,y pairs.
     */
    public final float[] touchPoints;
    public float scale;
    public CropOverlay(final Bitmap bitmap, final int viewWidth, final int viewHeight) {
        this.touchPoints = new float[10];
        this.scale = 1.0f;
        this.bitmap = bitmap;
        (this.borderPaint = new Paint()).setAntiAlias(true);
        this.borderPaint.setFilterBitmap(true);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(2.0f);
        this.borderPaint.setColor(Color.WHITE);
        (this.imageMatrix = new Matrix()).postTranslate((float) ((viewWidth - bitmap.getWidth()) / 2), (float) ((viewHeight - bitmap.getHeight()) / 2));
        final float bitmapWidth = bitmap.getWidth();
        final float bitmapHeight = bitmap.getHeight();
        // Order is top-left, top-right, bottom-right, bottom-left, then the center.
        this.cornerPoints = new float[] { 0.0f, 0.0f, bitmapWidth, 0.0f, bitmapWidth, bitmapHeight, 0.0f, bitmapHeight, bitmapWidth / 2.0f, bitmapHeight / 2.0f };
    }
}
