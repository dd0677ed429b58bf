package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class ll extends fa implements nl {

    @Override
    public final boolean A(String className) {
        Parcel data = c0();
        data.writeString(className);
        Parcel reply = d0(data, 2);
        ClassLoader loader = ha.a;
        // Any nonzero int reads as true, so only 0 gives false.
        boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }

    @Override
    public final boolean I(String className) {
        Parcel data = c0();
        data.writeString(className);
        Parcel reply = d0(data, 4);
        ClassLoader loader = ha.a;
        boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }

    @Override
    public final ql J(String className) {
        Parcel data = c0();
        data.writeString(className);
        Parcel reply = d0(data, 1);
        IBinder strongBinder = reply.readStrongBinder();
        ql adapter;
        // A null Binder in the reply gives a null adapter rather than a proxy.
        if (strongBinder == null) {
            adapter = null;
        } else {
            // queryLocalInterface returns the object itself when the Binder lives in this process;
            // otherwise a new ol is built around the Binder.
            IInterface queryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapter");
            if (queryLocalInterface instanceof ql) {
                adapter = (ql) queryLocalInterface;
            } else {
                adapter = new ol(strongBinder);
            }
        }
        reply.recycle();
        return adapter;
    }

    @Override
    public final vm z(String className) {
        Parcel data = c0();
        data.writeString(className);
        Parcel reply = d0(data, 3);
        IBinder strongBinder = reply.readStrongBinder();
        int i = ym.k;
        vm rtbAdapter = null;
        if (strongBinder == null) {
            rtbAdapter = null;
        } else {
            IInterface queryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.rtb.IRtbAdapter");
            if (queryLocalInterface instanceof vm) {
                rtbAdapter = (vm) queryLocalInterface;
            } else {
                // Same pattern as J, with the RTB adapter descriptor and um instead of ol.
                rtbAdapter = new um(strongBinder);
            }
        }
        reply.recycle();
        return rtbAdapter;
    }

    public ll(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.mediation.client.IAdapterCreator", 0);
    }
}
