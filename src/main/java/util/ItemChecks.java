package util;

public final class ItemChecks {

    /** The null check before an item is bound. */
    public static void check(Object item) {
        if (item == null) {
            throw new NullPointerException("item");
        }
    }
}
