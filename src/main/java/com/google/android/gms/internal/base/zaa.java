package com.google.android.gms.internal.base;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client-side proxy: a is the remote binder, b the interface descriptor written at the head of
 * every request.
 */
public class zaa implements IInterface {
    public final IBinder a;
    public final String b;

    @Override
    public final IBinder asBinder() {
        return this.a;
    }

    // Obtains a request parcel already carrying the interface token
    public final Parcel g0() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(this.b);
        return parcel;
    }

    // Sends the request and recycles both the request and the reply parcel
    public final void a2(Parcel parcel, int i) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flags 0 makes this a blocking two-way call; readException rethrows any exception the
            // remote side wrote into the reply.
            this.a.transact(i, parcel, reply, 0);
            reply.readException();
        } finally {
            // Recycling here means the caller must not touch the request parcel after a2 returns,
            // even when transact throws.
            parcel.recycle();
            reply.recycle();
        }
    }

    public zaa(IBinder iBinder, String str) {
        this.a = iBinder;
        this.b = str;
    }
}
