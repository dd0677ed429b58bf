// Stand-in for the Google mobile ads SDK (not served here): no network, nothing shown.
package adapters;

import java.util.Map;

/** The initialization status: each adapter's name and state. */
public final class AdapterRegistry {
    public final Map<String, AdapterInfo> adapters;

    public AdapterRegistry(Map<String, AdapterInfo> adapters) {
        this.adapters = adapters;
    }

    public Map<String, AdapterInfo> getAdapterStatusMap() {
        return adapters;
    }
}
