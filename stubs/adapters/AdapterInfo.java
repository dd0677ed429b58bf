// Stand-in for the Google mobile ads SDK (not served here): no network, nothing shown.
package adapters;

public final class AdapterInfo {
    public final String description;
    public final int latency;

    public AdapterInfo(String description, int latency) {
        this.description = description;
        this.latency = latency;
    }

    public String getDescription() {
        return description;
    }

    public int getLatency() {
        return latency;
    }
}
