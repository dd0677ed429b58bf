// Stand-in for the Google mobile ads SDK (not served here): no network, nothing shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import e3.AdRequestHelper;

/** A banner's view: it stays empty. */
public final class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    /**
     * Does nothing in this stub, so no banner ever loads; the SDK's AdView requests an ad over the
     * network.
     */
    public void loadAd(AdRequestHelper request) {
    }
}
