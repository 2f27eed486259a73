/*
 * Hides a pip view while the screen scrolls and schedules hideRunnable to run 500 ms after the
 * last scroll event.
 */
package app.io;

import android.os.Handler;
import android.view.ViewTreeObserver;


public final class ScrollVisibilityListener implements ViewTreeObserver.OnScrollChangedListener {

    public final PipView pipView;
    public final Handler handler;
    public final Runnable hideRunnable;

    public ScrollVisibilityListener(PipView pipView, Handler handler, Runnable hideRunnable) {
        this.pipView = pipView;
        this.handler = handler;
        this.hideRunnable = hideRunnable;
    }

    @Override
    public final void onScrollChanged() {

        // Each visible state moves to its matching hidden state, so the kind of visibility before
        // the scroll is remembered. Any other state is left unchanged, and hide is not called.
        if (pipView.state == PipView.VisibilityState.FULLY_VISIBLE) {
            pipView.state = PipView.VisibilityState.FULLY_HIDDEN;
            pipView.hide();

        } else if (pipView.state == PipView.VisibilityState.PARTIALLY_VISIBLE) {
            pipView.state = PipView.VisibilityState.PARTIALLY_VISIBLE_HIDDEN;
            pipView.hide();
        }

        // Removing before reposting restarts the delay on each scroll, so hideRunnable runs only
        // once scrolling has paused for 500 ms.
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, 500);
    }

}
