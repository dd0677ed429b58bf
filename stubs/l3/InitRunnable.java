// Stand-in for the Google mobile ads SDK (not served here): no network, nothing shown.
package l3;

import android.content.Context;

/** Runs the manager's initialization on an executor's thread. */
public final class InitRunnable implements Runnable {
    public final MobileAdsManager manager;
    public final Context context;
    public final int kind;

    public InitRunnable(MobileAdsManager manager, Context context, int kind) {
        this.manager = manager;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        manager.startInitialization(context);
    }
}
