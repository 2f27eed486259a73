/*
 * Turns a confirmed single tap on a pip view into the action of its first child layout, sent
 * through the pip's action callback with the campaign id.
 */
package app.io;

import android.view.GestureDetector;
import android.view.MotionEvent;

import app.actions.PendingAction;
import app.flows.DialogManager;
import app.inapp2.OverlayLayout;

public final class TapGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final PipView pipView;

    public TapGestureListener(PipView pipView) {
        this.pipView = pipView;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {

        // With no child layouts, the tap is still consumed but no action is sent.
        if (this.pipView.layout.layouts.size() == 0) {
            return true;
        }

        // Only the first child's action is used. It is passed with both flags true, where
        // SubmitClickListener passes true then false.
        PendingAction onAction = ((OverlayLayout) this.pipView.layout.layouts.get(0)).onAction;

        DialogManager.ActionCallback adCallback = this.pipView.callback;
        if (adCallback != null) {
            adCallback.onAction(
                    this.pipView.campaign.id,
                    onAction.name,
                    onAction.type,
                    (String) onAction.value,
                    (String) onAction.platform,
                    true,
                    true
            );
        }

        // Returning true marks the tap as handled whether or not a callback was present.
        return true;
    }
}
