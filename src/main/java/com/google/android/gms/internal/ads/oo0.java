/*
 * Builds a component from the request in te.l through the builder from ep.h and keeps it in j,
 * which l returns. It then chains two future steps on f11.INSTANCE: an async step from j00 over
 * provider.c(), then a mapping through a3_2.
 */
package com.google.android.gms.internal.ads;

public final class oo0 implements fp0 {
    public l10 j;

    public final o5.ResultFuture a(te0 te, ep0 ep, l10 l) {
        dp0 request = (dp0) te.l;
        pw builder = ep.h(request);
        builder.b(new ip0());
        l10 component = (l10) builder.e();
        this.j = component;
        t00 provider = component.d();
        // One xq0 instance is handed to both chained steps.
        xq0 holder = new xq0();
        return i4.TextHideTimer.transform(i4.TextHideTimer.transformAsync(i11.q(provider.c()), new j00(this, holder, provider, 7), f11.INSTANCE), new a3_2(11, holder), f11.INSTANCE);
    }

    @Override
    public final o5.ResultFuture e(te0 te, ep0 ep) {
        return a(te, ep, null);
    }

    @Override
    public final Object l() {
        return this.j;
    }
}
