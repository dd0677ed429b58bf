// Stand-in for the Google mobile ads SDK (not served here): no network, nothing shown.
package e3;

import t3.PermissionHelper;

/** An ad request, made from the app's request builder. */
public final class AdRequestHelper {
    public AdRequestHelper(PermissionHelper builder) {
    }
}
