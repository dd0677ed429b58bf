/*
 * Switches a component of the app on or off through the package manager and logs the outcome at
 * debug level; any exception is caught and logged, never thrown.
 */
package app.support;

import android.content.ComponentName;
import android.content.Context;

import logging.Logger;

public abstract class ComponentHelper {
    public static final String TAG = Logger.tagWithPrefix("PackageManagerHelper");

    public static void setComponentEnabled(Context context, Class cls, boolean z) {
        try {
            // State 1 enables and state 2 disables the component, and flag 1 asks the system not
            // to kill the app for the change.
            context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, cls.getName()), z ? 1 : 2, 1);
            Logger.get().debug(TAG, String.format("%s %s", new Object[]{cls.getName(), z ? "enabled" : "disabled"}));
        } catch (Exception e) {
            Logger.get().debug(TAG, String.format("%s could not be %s", new Object[]{cls.getName(), z ? "enabled" : "disabled"}), e);
        }
    }
}
