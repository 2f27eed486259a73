package ui.actions;

import app.types.DebugLog;

import android.app.AlertDialog;
import android.view.View;
import android.widget.FrameLayout;

import badges.BadgeConfig;
import app.callbacks2.ScheduledTask;
import app.inapp2.Campaign;
import drawables.CountBadgeDrawable;
import events.ActionContext;
import app.platform.GameReelFragment;
import app.insights.DecisionBuffer;
import runtime.KotlinChecks;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

import actions.DismissAction;

/**
 * One runnable class serving several deferred actions; the type picks the action and fixes the
 * target's expected class.
 */
public final class DispatchRunnable implements Runnable {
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
                // Without a badge drawable there is nothing to detach, so the task does nothing.
                if (drawable != null) {
                    Reference weakReference = drawable.parentRef;
                    FrameLayout frameLayout = weakReference != null ? (FrameLayout) weakReference.get() : null;
                    // A drawable hosted in a frame layout is cleared as its foreground; otherwise
                    // it sits in the anchor view overlay.
                    if (frameLayout != null) {
                        Reference weakReference2 = drawable.parentRef;
                        FrameLayout frameLayout2 = weakReference2 != null ? (FrameLayout) weakReference2.get() : null;
                        frameLayout2.setForeground(null);
                    } else {
                        anchorView.getOverlay().remove(drawable);
                    }
                }
                return;
            }
            // Every type other than 0 to 3 is treated as a decision buffer flush.
            default: {
                DecisionBuffer wrapper = (DecisionBuffer) target;
                ArrayList observers = wrapper.entries;
                try {
                    observers.size();
                    DebugLog.flush();
                    if (!observers.isEmpty()) {
                        ReentrantLock lock = wrapper.lock;
                        lock.lock();
                        ArrayList filteredKeys;
                        // The entries are copied under the lock so iteration after unlocking
                        // cannot see concurrent changes.
                        try {
                            filteredKeys = new ArrayList<>(observers);
                        } finally {
                            lock.unlock();
                        }
                        Campaign.runAll(filteredKeys, new ScheduledTask(wrapper, 15));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }
}
