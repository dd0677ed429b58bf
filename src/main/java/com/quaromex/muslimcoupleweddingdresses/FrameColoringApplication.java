/*
 * Holds state shared across the app's screens through the Application instance. It keeps two
 * static memory flags set from the device's per-app memory class in megabytes. It also keeps
 * currentBitmap, which FullsceenActivity reads, along with a frame bitmap, text color and font
 * index.
 */
package com.quaromex.muslimcoupleweddingdresses;

import android.app.ActivityManager;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

public class FrameColoringApplication extends Application {

    public static boolean isLowMemory = false;
    public static boolean isHighMemory = false;

    public Bitmap currentBitmap, frameBitmap;

    public int textColor = Color.RED;
    public int fontIndex = 0;

    @Override
    public final void onCreate() {
        super.onCreate();

        ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(ACTIVITY_SERVICE);
        am.getMemoryClass();

        int memSize = am.getMemoryClass();
        // A class of 32 or less sets isLowMemory, and one of 64 or more sets isHighMemory. A 48 MB
        // device gets neither flag, and a 64 MB device is high memory but not low.
        if (memSize > 32)
            isLowMemory = false;
        else
            isLowMemory = true;

        memSize = am.getMemoryClass();
        if (memSize >= 64)
            isHighMemory = true;
        else
            isHighMemory = false;

        if (memSize > 64)
            memSize = am.getMemoryClass();
    }
}
