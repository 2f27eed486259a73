/*
 * Non-instantiable holder whose static initializer builds an Api.ClientKey, a
 * PhenotypeClientBuilder and a zzd at class load, keeping no reference to any of them.
 */
package com.google.android.gms.phenotype;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.phenotype.zzd;

import wg.PhenotypeClientBuilder;

@KeepForSdk
public final class Phenotype {
    static {
        new Api.ClientKey<>();
        new PhenotypeClientBuilder();
        new zzd();
    }

    private Phenotype() {
    }
}
