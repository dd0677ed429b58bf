// Stand-in for the Google mobile ads SDK (not served here): no network, nothing shown.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;

import e3.AdRequestHelper;
import loading.AdLoadCallback;
import loading.LoadedAd;
import remote.RemoteAdListener;

/** A loaded interstitial. Showing it tells its content callback and shows nothing. */
public final class dk extends LoadedAd {
    public final RemoteAdListener c = new RemoteAdListener();
    public boolean shown;

    public static void load(Context context, String adUnitId, AdRequestHelper request, AdLoadCallback callback) {
        callback.onAdLoaded(new dk());
    }

    public void show(Activity activity) {
        shown = true;
        if (c.callback != null) {
            c.callback.onAdEvent();
        }
    }
}
