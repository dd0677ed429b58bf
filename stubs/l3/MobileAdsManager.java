// Stand-in for the Google mobile ads SDK (not served here): no network, nothing shown.
package l3;

import android.content.Context;
import android.os.RemoteException;
import android.os.SystemClock;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.internal.ads.kl;

import java.util.ArrayList;
import java.util.HashMap;

import adapters.AdapterInfo;
import adapters.AdapterRegistry;
import e3.q_2;

/** The SDK's process-wide settings manager: one initialization, then its listeners are called back. */
public final class MobileAdsManager {
    private static MobileAdsManager instance;

    public final Object lock = new Object();
    public final Object managerLock = new Object();
    public boolean initializing;
    public boolean initialized;
    public final ArrayList<OnInitializationCompleteListener> listeners = new ArrayList<>();
    public final q_2 requestConfiguration = new q_2();
    public Service manager;
    public AdapterRegistry status;

    public static synchronized MobileAdsManager getInstance() {
        if (instance == null) {
            instance = new MobileAdsManager();
        }
        return instance;
    }

    public void connect(Context context) {
        if (manager == null) {
            manager = new Service();
        }
    }

    /** Reports each adapter creator that was handed in, with the time since initialize. */
    public void startInitialization(Context context) {
        HashMap<String, AdapterInfo> adapters = new HashMap<>();
        if (manager.adapterCreator != null) {
            adapters.put(manager.adapterCreator.getClass().getName(), new AdapterInfo("Ready (stand-in, no ads requested)",
                    (int) (SystemClock.elapsedRealtime() - manager.startedAt)));
        }
        // This stub reports completion at once, on the calling thread, with a status it builds
        // itself; the SDK's service reports only after its adapters have started.
        manager.listener.onInitializationComplete(new AdapterRegistry(adapters));
    }

    public AdapterRegistry getInitializationStatus() {
        return status;
    }

    /** The remote side of the manager. */
    public static final class Service {
        public InitListenerWrapper listener;
        public kl adapterCreator;
        public long startedAt;

        public void initialize(InitListenerWrapper listener) throws RemoteException {
            this.listener = listener;
            startedAt = SystemClock.elapsedRealtime();
        }

        public void setAdapterCreator(kl adapterCreator) throws RemoteException {
            this.adapterCreator = adapterCreator;
        }

        /**
         * This stub discards the configuration, whereas the SDK's service applies it to later ad
         * requests.
         */
        public void setRequestConfiguration(RequestConfigurationWrapper configuration) throws RemoteException {
        }
    }
}
