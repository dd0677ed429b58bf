/*
 * Supplies, through d, field k of the held xv cast to dq0, after passing it to
 * TextHideTimer.checkNotNull.
 */
package com.google.android.gms.internal.ads;

public final class o00 implements uf1 {
    public final xv a;

    public o00(xv source) {
        this.a = source;
    }

    @Override
    public final Object d() {
        dq0 value = (dq0) this.a.k;
        i4.TextHideTimer.checkNotNull(value);
        return value;
    }
}
