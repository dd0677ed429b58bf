// Stand-in for the Google mobile ads SDK (not served here): no network, nothing shown.
package l3;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.ads.ii;
import com.google.android.gms.internal.ads.rg;

import java.util.ArrayList;

import e3.AdRequestHelper;

/** Loads native ads: each load hands every listener an empty ad view. */
public final class NativeAdLoader {
    public final Context context;
    public final ArrayList<ii> listeners = new ArrayList<>();

    public NativeAdLoader(Context context) {
        this.context = context;
    }

    public void addNativeAdListener(ii listener) throws RemoteException {
        listeners.add(listener);
    }

    public void setNativeAdOptions(rg options) throws RemoteException {
    }

    public void loadAd(AdRequestHelper request) {
        // Ignores the request, unlike the SDK, which loads it asynchronously.
        for (ii listener : listeners) {
            listener.listener.onAdLoaded(new AdView(context));
        }
    }
}
