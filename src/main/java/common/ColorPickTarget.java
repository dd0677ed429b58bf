package common;

/** Carries the swatch's ColorPickerListener to the colour dialog's OK button. */
public final class ColorPickTarget {

    /**
     * The swatch listener that opened the colour dialog, held as a plain Object.
     */
    public final Object listener;

    public ColorPickTarget(Object listener) {
        this.listener = listener;
    }
}
