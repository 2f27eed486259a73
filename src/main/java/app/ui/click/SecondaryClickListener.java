/*
 * Dispatches a click to one of four handlers by the type fixed at construction, casting target to
 * the class each one expects. Type 0 rebuilds the player's parameters from a PlayerControlView
 * track menu and dismisses its popup. Types 1 and 2 pass the target and view to static helpers of
 * their own classes. Any other type calls O with the StreakFragment class name on the activity's
 * fragment manager and then logs a back-button event.
 */
package app.ui.click;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.media3.ui.PlayerControlView;

import analytics.AnalyticsService;
import app.helpers.CommonHelpers;
import media.Player;
import app.streak.StreakFragment;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class SecondaryClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public SecondaryClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                PlayerControlView controlView = ((PlayerControlView.i_2) this.target).this$0$;
                Player player = controlView.h0;
                // Skipped when there is no player or q(29) is false; the popup then stays open.
                if (player != null && player.q(29)) {
                    controlView.h0.i(controlView.h0.v().a().b(3).d().a());
                    controlView.k.dismiss();
                    return;
                }
                return;
            case 1:
                com.applovin.impl.a.a.b.a.c_2.a((com.applovin.impl.a.a.b.a.c_2) this.target, view);
                return;
            case 2:
                com.applovin.impl.adview.activity.b.a_2.k((com.applovin.impl.adview.activity.b.a_2) this.target, view);
                return;
            case 3:
                StreakFragment streakFragment = (StreakFragment) this.target;
                int streakFlag = StreakFragment.DEFAULT_FLAG;
                String name = StreakFragment.class.getName();
                FragmentActivity activity = streakFragment.getActivity();
                FragmentManager supportFragmentManager = activity != null ? activity.getSupportFragmentManager() : null;
                if (supportFragmentManager != null) {
                    supportFragmentManager.O(name);
                }
                // Logging runs after the fragment manager call and even when there is no activity;
                // an unset analytics service throws here, after navigation was already attempted.
                HashMap data = CommonHelpers.singletonMap("BACK_FROM", "Streak Screen");
                AnalyticsService analyticsService = streakFragment.analyticsService;
                if (analyticsService != null) {
                    analyticsService.logEvent("App back button pressed", "app_back_button_pressed", data, true, true, true, true, true);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("analyticsService");
                    throw null;
                }
        }
    }
}
