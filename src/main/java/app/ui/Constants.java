/*
 * Holds a shared mutable counter starting at 1 and a fixed maximum of 2.
 */
package app.ui;

public abstract class Constants {
    public static Integer currentCount = 1;
    public static final Integer maxCount = 2;
}
