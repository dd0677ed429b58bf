package common;

import android.graphics.Point;

public final class GlobalBase {

    /** The screen size, looked up once by the sticker view. */
    public static Point screenSize;

    /**
     * Euclidean distance; from (0,0) to (3,4) it is 5.
     */
    public static double distance(double x1, double y1, double x2, double y2) {
        return Math.hypot(x2 - x1, y2 - y1);
    }
}
