/*
 * Touch listener that returns true for every event, so each touch counts as handled and the view's
 * own touch handling is skipped.
 */
package app.webview;

import android.view.MotionEvent;
import android.view.View;

public final class NoOpTouchListener implements View.OnTouchListener {
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int defaultIndex = GameFragment.DEFAULT_INDEX;
        return true;
    }
}
