// Stand-in for the Google mobile ads SDK (not served here): no network, nothing shown.
package com.google.android.gms.ads.initialization;

import adapters.AdapterRegistry;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(AdapterRegistry status);
}
