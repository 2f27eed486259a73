/*
 * BoundedCache subclass whose only behavior is passing 10 to the BoundedCache constructor.
 */
package com.google.android.gms.internal.base;

import w0.BoundedCache;

public final class zam extends BoundedCache {
    public zam() {
        super(10);
    }
}
