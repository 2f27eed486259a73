/*
 * Holds state shared by implementations: a concurrent map created empty for each instance, the
 * given factory, and mutable metadata and config that stay null until assigned.
 */
package com.unity3d.scar.adapter.common;

import java.util.concurrent.ConcurrentHashMap;

import adconfig.AdConfig;

import admodels.ScarAdMetadata;

public abstract class h_2
        implements e_2
{

    public h_2(c_2<i_2> errorFactory) {
        this.b = new ConcurrentHashMap<>();
        this.d = errorFactory;
    }

    public ScarAdMetadata c;
    public final c_2<i_2> d;
    public final ConcurrentHashMap b;
    public AdConfig a;
}
