/*
 * Repositions a PlayerControlView's popup window k when the observed view changes size while the
 * popup is open: q is called first, then the popup is moved by offsets derived from the control
 * view's width, the popup's size and the margin l.
 */
package app.ui.click;

import android.view.View;
import android.widget.PopupWindow;

import androidx.media3.ui.PlayerControlView;

public final class PopupLayoutListener implements View.OnLayoutChangeListener {
    public final PlayerControlView controlView;

    public PopupLayoutListener(PlayerControlView controlView) {
        this.controlView = controlView;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        PlayerControlView controlView = this.controlView;
        controlView.getClass();
        // A move with the same width and height is ignored, as is any change while the popup is
        // hidden.
        if ((right - left == oldRight - oldLeft && bottom - top == oldBottom - oldTop) || !controlView.k.isShowing()) {
            return;
        }
        controlView.q();
        PopupWindow popupWindow = controlView.k;
        int width = controlView.getWidth() - popupWindow.getWidth();
        int margin = controlView.l;
        // Example: a 1000-wide control view, a 300-wide and 40-tall popup, and l of 16 give
        // offsets 684 and -56; -1 for width and height keeps the popup's current size.
        popupWindow.update(view, width - margin, -popupWindow.getHeight() - margin, -1, -1);
    }
}
