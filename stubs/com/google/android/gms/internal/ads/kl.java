// Stand-in for the Google mobile ads SDK (not served here): no network, nothing shown.
package com.google.android.gms.internal.ads;

/** The mediation adapter creator handed to the manager; the stand-in has no adapters to create. */
public final class kl {
}
