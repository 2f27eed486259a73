/*
 * Defers small UI actions. Each instance pairs a target object with a type code and, when run,
 * performs the single action for that code: sending a dismiss action to a notification controller,
 * showing a dialog, refreshing the reel list or detaching a count badge.
 */
package ui.actions;

import android.app.AlertDialog;
import android.view.View;
import android.widget.FrameLayout;

import badges.BadgeConfig;
import drawables.CountBadgeDrawable;
import events.ActionContext;
import app.platform.GameReelFragment;
import runtime.KotlinChecks;

import java.lang.ref.Reference;

import actions.DismissAction;

/**
 * One runnable class serving several deferred actions; the type picks the action and fixes the
 * target's expected class. (The decision-buffer check now lives in DecisionBuffer itself.)
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Codes 0 to 3 each pick one action; any other value makes run do nothing.
     */
    public final int type;
    public final Object target;

    public DispatchRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }
    @Override
    public final void run() {
        int type = this.type;
        Object target = this.target;
        // The type selects which deferred task runs on the target.
        switch (type) {
            case 0: {
                NotificationController notification = (NotificationController) target;
                KotlinChecks.checkParameter(notification, "this$0");
                notification.onAction(new DismissAction(ActionContext.DISMISS));
                return;
            }
            case 1: {
                AlertDialog.Builder builder = (AlertDialog.Builder) target;
                KotlinChecks.checkParameter(builder, "$alertDialog");
                // Builds a new dialog from the builder on every run, so running the same instance
                // twice shows two dialogs.
                builder.create().show();
                return;
            }
            case 2: {
                GameReelFragment reelFragment = (GameReelFragment) target;
                KotlinChecks.checkParameter(reelFragment, "this$0");
                reelFragment.getBinding().reelList.refresh();
                return;
            }
            case 3: {
                BadgeConfig badgeConfig = (BadgeConfig) target;
                CountBadgeDrawable drawable = badgeConfig.badgeDrawable;
                View anchorView = badgeConfig.anchorView;
                // A missing drawable means there is nothing to detach.
                if (drawable != null) {
                    Reference weakReference = drawable.parentRef;
                    // The parent is held weakly and may already be gone. In that case, or when no
                    // parent was set, the drawable is taken off the anchor view's overlay instead.
                    FrameLayout frameLayout = weakReference != null ? (FrameLayout) weakReference.get() : null;
                    if (frameLayout != null) {
                        Reference weakReference2 = drawable.parentRef;
                        FrameLayout frameLayout2 = weakReference2 != null ? (FrameLayout) weakReference2.get() : null;
                        // A badge hosted in a frame layout is removed by clearing that layout's
                        // foreground.
                        frameLayout2.setForeground(null);
                    } else {
                        anchorView.getOverlay().remove(drawable);
                    }
                }
                return;
            }
        }
    }
}
