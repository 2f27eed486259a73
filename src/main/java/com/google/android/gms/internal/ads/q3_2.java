/*
 * A plain holder of five untyped public fields with no logic, so the code that assigns them
 * decides each value's type.
 */
package com.google.android.gms.internal.ads;

/**
 * The Plotline SDK's client identity, sent as headers with every request (the build merged it
 * under this name): a is the user id, b the app version, c the Android version, d the SDK version
 * and e the platform.
 */
public final class q3_2 {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
}
