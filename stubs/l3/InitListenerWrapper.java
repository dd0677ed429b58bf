// Stand-in for the Google mobile ads SDK (not served here): no network, nothing shown.
package l3;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;

import adapters.AdapterRegistry;

/** Marks the manager initialized and passes the status on to every queued listener. */
public final class InitListenerWrapper implements OnInitializationCompleteListener {
    public final MobileAdsManager manager;

    public InitListenerWrapper(MobileAdsManager manager) {
        this.manager = manager;
    }

    @Override
    public void onInitializationComplete(AdapterRegistry status) {
        ArrayList<OnInitializationCompleteListener> waiting;
        synchronized (manager.lock) {
            manager.initializing = false;
            manager.initialized = true;
            manager.status = status;
            waiting = new ArrayList<>(manager.listeners);
            manager.listeners.clear();
        }
        for (OnInitializationCompleteListener listener : waiting) {
            listener.onInitializationComplete(status);
        }
    }
}
