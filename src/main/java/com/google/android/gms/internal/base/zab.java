/*
 * Receives Binder transactions for the interface descriptor given to the constructor and hands
 * each one to a2, which subclasses override to decode the call.
 */
package com.google.android.gms.internal.base;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zab extends Binder implements IInterface {
    public boolean a2(int i, Parcel parcel, Parcel reply) throws RemoteException {
        throw null;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        // Codes above the last user transaction are handled by Binder itself
        if (i > 16777215) {
            if (super.onTransact(i, parcel, reply, flags)) {
                return true;
            }
        } else {
            // Throws SecurityException when the caller's interface token differs from the
            // descriptor attached in the constructor.
            parcel.enforceInterface(getInterfaceDescriptor());
        }
        return a2(i, parcel, reply);
    }

    public zab(String str) {
        attachInterface(this, str);
    }
}
