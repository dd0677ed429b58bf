package i4;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public final class TextHideTimer {

    /**
     * Reads the bounds from the first stream, then decodes the pixels from the second, sampled down
     * by the largest power of two that keeps both sides at or above the requested size.
     */
    public static Bitmap decodeSampledBitmap(InputStream in, InputStream in2, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A bounds-only decode fills outWidth and outHeight without pixels and uses up the first
        // stream, so the pixels come from the second.
        BitmapFactory.decodeStream(in, null, options);
        int inSampleSize = 1;
        // The sample doubles while both halved sides still reach the request: a 4000x3000 image
        // for 1000x700 gives 4 (1000x750), since 8 would give 500 across.
        while (options.outWidth / (inSampleSize * 2) >= reqWidth && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeStream(in2, null, options);
    }
}
