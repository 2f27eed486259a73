/*
 * Client-side zzi implementation that hands the remote IBinder to the zza superclass.
 */
package com.google.android.gms.internal.identity;

import android.os.IBinder;

public final class zzj extends zza implements zzi {
    public zzj(IBinder iBinder) {
        super(iBinder);
    }
}
