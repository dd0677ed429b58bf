// Stand-in for the Google mobile ads SDK (not served here): no network, nothing shown.
package com.google.android.gms.internal.ads;

/** Flags choosing a background thread for initialization; off, so it runs on the calling thread. */
public final class qf {
    public static final ne a = new ne(false);
    public static final ne b = new ne(false);
}
