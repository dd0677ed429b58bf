/*
 * Interface with two methods, one taking a Throwable and one taking an Object result.
 */
package com.google.android.gms.internal.ads;

public interface l11 {
    void I(Throwable throwable);
    void b(Object result);
}
