package z;

import androidx.core.app.ActivityCompat;

/**
 * AndroidX's permission helpers (checkSelfPermission, requestPermissions) under the name the menu
 * uses.
 */
public class PermissionCompat extends ActivityCompat {
}
