/*
 * Turns gestures on a MediaDialog into expand, collapse or click actions. A fling on the expanded
 * dialog collapses it. A confirmed single tap on the collapsed dialog either expands it in video
 * mode or reports the pending action's name, type, value and platform to the callback.
 */
package app.io;

import android.view.GestureDetector;
import android.view.MotionEvent;

import app.flows.DialogManager;
import app.inapp2.CampaignMessage;

public final class DialogGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final MediaDialog dialog;
    public final DialogManager.ActionCallback callback;
    public final CampaignMessage adItem;

    public DialogGestureListener(MediaDialog dialog, DialogManager.ActionCallback callback, CampaignMessage adItem) {
        this.dialog = dialog;
        this.callback = callback;
        this.adItem = adItem;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (dialog.expanded) {
            dialog.toggleExpand();
        }
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // Video mode takes priority over a pending action. Taps while expanded change nothing but
        // are still consumed by returning true.
        if (!dialog.expanded && dialog.videoMode) {
            dialog.toggleExpand();
        } else if (!dialog.expanded && dialog.adData != null) {
            callback.onAction(adItem.id, dialog.adData.name, dialog.adData.type, dialog.adData.value, dialog.adData.platform, true, false);
        }
        return true;
    }
}
