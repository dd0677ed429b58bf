package j6;

/**
 * The stored display size for decoding photos; nothing stores one, so it stays 0 and the screen
 * width decides.
 */
public final class SaveSharePrefs {

    /**
     * 0 means no stored size, so the screen width decides.
     */
    public static int displaySize = 0;

    public static int getDisplaySize() {
        return displaySize;
    }
}
