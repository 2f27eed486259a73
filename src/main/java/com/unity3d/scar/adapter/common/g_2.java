/*
 * Shows an adapter's current ad metadata on an activity when run. The metadata field is read at
 * run time, so it must be set by then.
 */
package com.unity3d.scar.adapter.common;

import android.app.Activity;

import admodels.ScarAdMetadata;

public final class g_2
        implements Runnable
{

    public g_2(h_2 adapter, Activity activity) {
        this.b = adapter;
        this.a = activity;
    }

    @Override
    public final void run() {
        h_2 adapter = this.b;
        ScarAdMetadata scarAdMetadata = adapter.c;
        Activity activity = this.a;
        scarAdMetadata.show(activity);
    }

    public final h_2 b;
    public final Activity a;
}
