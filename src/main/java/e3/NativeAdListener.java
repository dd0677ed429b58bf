package e3;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import i5.AdHolder;
import loading.AdLoadCallback;

/**
 * Hears the menu's native ad load and puts the delivered ad view into nativeView.
 */
public final class NativeAdListener extends AdLoadCallback {

    public final AdHolder holder;
    public final Activity activity;
    public final RelativeLayout nativeView;

    public NativeAdListener(AdHolder holder, Activity activity, RelativeLayout nativeView) {
        this.holder = holder;
        this.activity = activity;
        this.nativeView = nativeView;
    }

    @Override
    public final void onAdLoaded(Object ad) {
        // The previous ad is removed first, so only the newest one shows.
        nativeView.removeAllViews();
        // The delivered ad must be a View; anything else fails the cast.
        nativeView.addView((View) ad);
    }
}
