/*
 * Ad callback whose onAdEvent does nothing, so events delivered to it are ignored.
 */
package app.ui;

import callbacks.BaseCallback;

public final class EmptyAdCallback extends BaseCallback {
    @Override
    public final void onAdEvent() {

    }
}
