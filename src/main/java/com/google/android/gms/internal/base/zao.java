/*
 * PermissionChecker subclass that adds only a static int b, set to 0.
 */
package com.google.android.gms.internal.base;

import app.component.PermissionChecker;

// final class
public final class zao extends PermissionChecker {
    public static final int b;

    static {
        b = 0;

    }
}
