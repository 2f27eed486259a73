/*
 * Configures a GmsClient for the phenotype service: i returns the interface descriptor, j the
 * start action string, and getMinApkVersion the number 11925000. The constructor only forwards its
 * arguments, and f turns the bound IBinder into a service interface.
 */
package com.google.android.gms.internal.phenotype;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

// final class
public final class zze extends GmsClient {
    @Override
    public final IInterface f(IBinder iBinder) {
        // A null binder yields null rather than a proxy.
        if (iBinder == null) {
            return null;
        }
        // A Binder in this process with a matching descriptor is returned as-is when it is a zzb;
        // otherwise a zzc proxy wraps the binder.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.phenotype.internal.IPhenotypeService");
        if (queryLocalInterface instanceof zzb) {
            return (zzb) queryLocalInterface;
        }
        return new zzc(iBinder);
    }

    @Override
    public final int getMinApkVersion() {

        return 11925000;
    }

    @Override
    public final String i() {

        return "com.google.android.gms.phenotype.internal.IPhenotypeService";
    }

    @Override
    public final String j() {
        return "com.google.android.gms.phenotype.service.START";
    }

    public zze(Context context, Looper looper, int i, ClientSettings clientSettings, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener onConnectionFailedListener) {
        super(context, looper, i, clientSettings, connectionCallbacks, onConnectionFailedListener);

    }
}
