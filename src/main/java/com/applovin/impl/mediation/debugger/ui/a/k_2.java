/*
 * Routes a view click to one of five actions chosen by the mode fixed at construction, casting the
 * shared target to the type that mode expects. Modes 0 and 1 pass the view to static helpers, 2
 * calls the host fragment, 3 reports insufficient balance and opens navigation, and any other
 * value logs analytics and retakes the crop.
 */
package com.applovin.impl.mediation.debugger.ui.a;

import android.app.Dialog;
import android.view.View;

import app.ads.AnalyticsSink;
import app.coins.ConsumeCoinsFragment;
import app.navigation.NavigationHost;

import com.syvalix.timepass.crop.CustomCropActivity;

import screens.HostFragment;

import iy.j0_2;

import java.util.HashMap;
import java.util.Objects;

public final class k_2 implements View.OnClickListener {
    public final int mode;
    /**
     * Each mode casts this target, so pairing a mode with the wrong target type throws
     * ClassCastException only when clicked.
     */
    public final View.OnCreateContextMenuListener target;

    public k_2(View.OnCreateContextMenuListener target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                e_2.a((e_2)target, v);
                return;
            case 1:
                com.applovin.impl.mediation.debugger.ui.testmode.a_2.d((com.applovin.impl.mediation.debugger.ui.testmode.a_2)target, v);
                return;
            case 2:
                ((HostFragment)target).handleClick();
                return;
            case 3: {
                ConsumeCoinsFragment fragment = (ConsumeCoinsFragment)target;
                String source = fragment.source;
                // A null source is sent as an empty string, so the result never carries null.
                fragment.sendResult("INSUFFICIENT_BALANCE", source == null ? "" : source);
                NavigationHost.Companion.open(fragment.getHostActivity());
                Dialog dialog = fragment.getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            }
            default: {
                CustomCropActivity activity = (CustomCropActivity)target;
                hy.i_2[] pairs = new hy.i_2[1];
                // Only the exact string MEME_CHAR_TYPE yields Foreground; any other value,
                // including null, yields Background.
                String imageType = Objects.equals(activity.cropType, "MEME_CHAR_TYPE") ? "Foreground" : "Background";
                pairs[0] = new hy.i_2<>("IMAGE_TYPE", imageType);
                HashMap properties = j0_2.z(pairs);
                AnalyticsSink.DefaultImpls.logEvent(activity.analyticsService, "Retake Clicked", properties, false, false, false, 250);
                activity.retake();
                return;
            }
        }
    }
}
