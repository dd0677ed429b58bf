// Stand-in for the Google mobile ads SDK (not served here): no network, nothing shown.
package remote;

import callbacks.BaseCallback;

public final class AdCallbackWrapper {
    public final BaseCallback callback;

    public AdCallbackWrapper(BaseCallback callback) {
        this.callback = callback;
    }

    public void onAdEvent() {
        callback.onAdEvent();
    }
}
