/*
 * Receives an address callback over Binder: the constructor attaches the IAddressCallbacks
 * descriptor, and g0 decodes transaction code 2 into a status code and an optional Bundle. The
 * status and any pending intent in that Bundle form a ConnectionResult, whose w1 result picks the
 * branch that runs; a failure sending or setting a pending intent is only logged as a warning.
 */
package com.google.android.gms.internal.identity;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.Preconditions;

public abstract class zzh extends zzb implements zzg {
    public zzh() {
        attachInterface(this, "com.google.android.gms.identity.intents.internal.IAddressCallbacks");
    }

    @Override
    public final boolean g0(int i, Parcel parcel, Parcel reply) throws RemoteException {
        // Any code other than 2 returns false, so onTransact reports it as not handled.
        if (i != 2) {
            return false;
        }
        // Parcel layout: an int status, then an int flag where nonzero means a Bundle follows.
        int readInt = parcel.readInt();
        Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        int classInit = zzc.a;
        Bundle bundle = null;
        if (parcel.readInt() != 0) {
            bundle = creator.createFromParcel(parcel);
        }
        if (readInt == 1) {
            Intent intent = new Intent();
            intent.putExtras(bundle);
            throw null;
        }
        // A missing bundle or missing extra leaves pendingIntent null in the ConnectionResult.
        PendingIntent pendingIntent = null;
        if (bundle != null) {
            pendingIntent = (PendingIntent) bundle.getParcelable("com.google.android.gms.identity.intents.EXTRA_PENDING_INTENT");
        }
        ConnectionResult connectionResult = new ConnectionResult(readInt, pendingIntent);
        // When w1 is true the resolution branch runs, and Preconditions.i requires its
        // PendingIntent to be non-null; otherwise the result-setting branch runs.
        if (connectionResult.w1()) {
            try {
                // No call below declares this exception; the throw keeps the catch clause legal
                if (false) {
                    throw (IntentSender.SendIntentException) null;
                }
                if (connectionResult.w1()) {
                    PendingIntent resolution = connectionResult.c;
                    Preconditions.i(resolution);
                    resolution.getIntentSender();
                    throw null;
                }
            } catch (IntentSender.SendIntentException e) {
                Log.w("AddressClientImpl", "Exception starting pending intent", e);
            }
        } else {
            try {
                // No call below declares this exception; the throw keeps the catch clause legal
                if (false) {
                    throw (PendingIntent.CanceledException) null;
                }
                new Intent();
                throw null;
            } catch (PendingIntent.CanceledException e2) {
                Log.w("AddressClientImpl", "Exception setting pending result", e2);
            }
        }
        reply.writeNoException();
        return true;
    }
}
