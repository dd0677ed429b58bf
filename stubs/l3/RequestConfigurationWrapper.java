// Stand-in for the Google mobile ads SDK (not served here): no network, nothing shown.
package l3;

import e3.q_2;

public final class RequestConfigurationWrapper {
    public RequestConfigurationWrapper(q_2 configuration) {
    }
}
