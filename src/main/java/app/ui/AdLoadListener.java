/*
 * On a failed load, logs the error message and clears the shared AdHolder.loadedAd; on success,
 * stores the loaded object there. It then casts that object to dk and reads its field c, a
 * RemoteAdListener. When c is non-null, an EmptyAdCallback wrapped in AdCallbackWrapper is set on
 * it as the content callback, so the ad's events are received and ignored.
 */
package app.ui;

import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.internal.ads.dk;

import errors.AdError;

import i5.AdHolder;

import remote.AdCallbackWrapper;
import remote.RemoteAdListener;

import n3.AdsLogger;

import loading.AdLoadCallback;
import loading.LoadedAd;

public final class AdLoadListener extends AdLoadCallback {

    @Override
    public final void onAdFailedToLoad(AdError error) {
        Log.i("adslog",(String) error.message);
        // Clearing the holder on failure keeps later readers from finding an ad from an earlier
        // successful load.
        AdHolder.loadedAd = null;
    }

    @Override
    public final void onAdLoaded(Object o) {
        AdHolder.loadedAd = (LoadedAd) o;
        Log.i("adslog","onAdLoaded");
        LoadedAd loadedAd = AdHolder.loadedAd;
        EmptyAdCallback callback = new EmptyAdCallback();
        // The cast throws ClassCastException if the loaded object is not a dk, after it has
        // already been stored in AdHolder.
        dk ad = (dk) loadedAd;
        // Attach the callback through the ad's remote interface, if it is available
        try {
            RemoteAdListener remoteAd = ad.c;
            if (remoteAd != null) {
                remoteAd.setContentCallback(new AdCallbackWrapper(callback));
            }
        } catch (RemoteException e) {
            // A failed remote call is only logged; the ad stays stored in AdHolder without a
            // content callback.
            AdsLogger.logException("#007 Could not call remote method.", e);
        }
    }
}
