// Stand-in for the Google mobile ads SDK (not served here): no network, nothing shown.
package n3;

import android.util.Log;

public final class AdsLogger {
    public static void info(String message) {
        Log.i("Ads", message);
    }

    public static void warn(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void logException(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
