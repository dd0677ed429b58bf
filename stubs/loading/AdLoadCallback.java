// Stand-in for the Google mobile ads SDK (not served here): no network, nothing shown.
package loading;

import errors.AdError;

/** Hears how an ad load ended. */
public abstract class AdLoadCallback {
    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(AdError error) {
    }
}
