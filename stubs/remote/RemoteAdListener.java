// Stand-in for the Google mobile ads SDK (not served here): no network, nothing shown.
package remote;

import android.os.RemoteException;

/** The ad's remote side, holding its content callback. */
public final class RemoteAdListener {
    public AdCallbackWrapper callback;

    public void setContentCallback(AdCallbackWrapper callback) throws RemoteException {
        this.callback = callback;
    }
}
