// Stand-in for the Google mobile ads SDK (not served here): no network, nothing shown.
package com.google.android.gms.internal.ads;

import loading.AdLoadCallback;

/** Wraps the app's native ad listener for the loader. */
public final class ii {
    public final int kind;
    public final AdLoadCallback listener;

    public ii(int kind, AdLoadCallback listener) {
        this.kind = kind;
        this.listener = listener;
    }
}
