// Stand-in for the Google mobile ads SDK (not served here): no network, nothing shown.
package com.google.android.gms.internal.ads;

import android.content.Context;

/** Flag registry: p9 is the off-thread initialization flag. */
public final class re {
    public static final ne p9 = new ne(false);

    /** Loads the flags for this context; the stand-in keeps the defaults. */
    public static void a(Context context) {
    }
}
