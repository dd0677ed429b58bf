// Stand-in for the Google mobile ads SDK (not served here): no network, nothing shown.
package callbacks;

/** Hears a full-screen ad's content events. */
public abstract class BaseCallback {
    public abstract void onAdEvent();
}
