// Stand-in for the Google mobile ads SDK (not served here): no network, nothing shown.
package com.google.android.gms.internal.ads;

import l3.VideoOptionsParcel;

/** Native ad options; the stand-in has no use for them. */
public final class rg {
    public rg(int version, boolean returnUrlsForImageAssets, int imageOrientation, boolean requestMultipleImages,
              int adChoicesPlacement, VideoOptionsParcel videoOptions, boolean customMuteThisAd,
              int mediaAspectRatio, int swipeGestureDirection, boolean customClickGesture) {
    }
}
