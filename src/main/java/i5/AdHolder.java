package i5;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.ads.dk;

import app.ui.AdLoadListener;
import app.ui.Constants;
import e3.AdRequestHelper;
import loading.LoadedAd;
import t3.PermissionHelper;

/**
 * Keeps the loaded interstitial, shows it on every maxCount-th request, and puts banners into their
 * containers.
 */
public final class AdHolder {

    public static LoadedAd loadedAd;

    /** Loads an interstitial; AdLoadListener keeps it in loadedAd. */
    public void init(Activity activity) {
        dk.load(activity, "ca-app-pub-0000000000000000/0000000000", new AdRequestHelper(new PermissionHelper(17)), new AdLoadListener());
    }

    /** Counts the requests; every maxCount-th shows the loaded ad, if there is one, and loads the next. */
    public void showInterstitial(Activity activity) {
        // Calls below maxCount only count up; the call at maxCount resets to 1 and shows. Starting
        // at 1 with maxCount 3, the third call shows.
        if (Constants.currentCount < Constants.maxCount) {
            Constants.currentCount++;
            return;
        }
        Constants.currentCount = 1;
        // With no ad loaded, the turn is used up anyway: the count still resets and nothing shows.
        if (loadedAd != null) {
            ((dk) loadedAd).show(activity);
            // Cleared before the next load, so a shown ad is never shown twice; AdLoadListener
            // fills it again.
            loadedAd = null;
            init(activity);
        }
    }

    public static void loadBanner(Activity activity, RelativeLayout container) {
        AdView adView = new AdView(activity);
        // The AdView joins its container before the load starts.
        container.addView(adView);
        adView.loadAd(new AdRequestHelper(new PermissionHelper(17)));
    }
}
