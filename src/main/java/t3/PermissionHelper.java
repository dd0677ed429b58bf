package t3;

/**
 * A small holder: kind 27 keeps the activity that hears permission results, kind 17 is the ad
 * request builder handed to AdRequestHelper.
 */
public final class PermissionHelper {

    public final int kind;
    public final Object owner;

    public PermissionHelper(int kind) {
        // The one-argument form leaves owner null.
        this(kind, null);
    }

    public PermissionHelper(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
