package app.ui;

import android.util.Log;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Map;

import adapters.AdapterInfo;
import adapters.AdapterRegistry;

// Logs the description and latency of every adapter in the registry
public final class AdapterLogger implements OnInitializationCompleteListener {
    /**
     * Iterates over keys and looks each one up again, so a key mapped to null would throw when its
     * description is read.
     */
    public void onInitializationComplete(AdapterRegistry adapterRegistry) {
        Map<String,AdapterInfo> statusMap = adapterRegistry.getAdapterStatusMap();

        for (String adapter : statusMap.keySet()) {
            AdapterInfo status = statusMap.get(adapter);
            // Latency is formatted with %d, so it must be an integral type or String.format
            // throws.
            String logMessage = String.format("Adapter name: %s, Description: %s, Latency: %d", adapter, status.getDescription(), status.getLatency());

            // Send log message to Logcat
            Log.d("MyApp", logMessage);
        }
    }
}
