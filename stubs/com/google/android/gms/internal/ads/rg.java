// Stand-in for the Google mobile ads SDK (not served here): no network, nothing shown.
package com.google.android.gms.internal.ads;

import l3.VideoOptionsParcel;

/** Native ad options; the stand-in keeps them only. */
public final class rg {
    public final Object[] values;

    public rg(int version, boolean returnUrlsForImageAssets, int imageOrientation, boolean requestMultipleImages,
              int adChoicesPlacement, VideoOptionsParcel videoOptions, boolean customMuteThisAd,
              int mediaAspectRatio, int swipeGestureDirection, boolean customClickGesture) {
        values = new Object[]{version, returnUrlsForImageAssets, imageOrientation, requestMultipleImages,
                adChoicesPlacement, videoOptions, customMuteThisAd, mediaAspectRatio, swipeGestureDirection,
                customClickGesture};
    }
}
