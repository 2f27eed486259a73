package app.io;

import android.os.Handler;
import android.view.ViewTreeObserver;

import com.google.android.material.timepicker.c_2;

/**
 * Hides the PIP view while scrolling and shows it again 500 ms after the last scroll.
 */
public final class ScrollVisibilityListener implements ViewTreeObserver.OnScrollChangedListener {

    public final ValuesView pipView;
    public final Handler handler;
    public final Runnable hideRunnable;

    public ScrollVisibilityListener(ValuesView pipView, Handler handler, c_2 hideRunnable) {
        this.pipView = pipView;
        this.handler = handler;
        this.hideRunnable = hideRunnable;
    }

    @Override
    public final void onScrollChanged() {

        // The partial state is kept apart, so the view can later return to partial visibility.
        if (pipView.state == ValuesView.VisibilityState.FULLY_VISIBLE) {
            pipView.state = ValuesView.VisibilityState.FULLY_HIDDEN;
            pipView.hide();

        } else if (pipView.state == ValuesView.VisibilityState.PARTIALLY_VISIBLE) {
            pipView.state = ValuesView.VisibilityState.PARTIALLY_VISIBLE_HIDDEN;
            pipView.hide();
        }

        // Removing the runnable first means each scroll pushes the delay back.
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, 500);
    }

}
