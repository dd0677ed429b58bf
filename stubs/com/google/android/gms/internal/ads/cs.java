// Stand-in for the Google mobile ads SDK (not served here): no network, nothing shown.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The SDK's two background executors. */
public final class cs {
    public static final Executor a = Executors.newSingleThreadExecutor();
    public static final Executor b = Executors.newSingleThreadExecutor();
}
