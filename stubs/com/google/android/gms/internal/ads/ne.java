// Stand-in for the Google mobile ads SDK (not served here): no network, nothing shown.
package com.google.android.gms.internal.ads;

/** A configuration flag with its default value. */
public final class ne {
    public final Object defaultValue;

    public ne(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    public Object m() {
        return defaultValue;
    }
}
