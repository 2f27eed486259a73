/*
 * Touch listener whose kind, fixed at construction, picks the behavior. Kind 0 delegates to
 * ib_2$h.a and returns its answer. Any other kind reads GameFragment.DEFAULT_INDEX and consumes
 * the event by returning true.
 */
package app.callbacks3;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.ib_2$h;

import app.webview.GameFragment;

public final class TouchHandler implements View.OnTouchListener {
    public final int kind;

    public TouchHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (kind) {
            case 0:
                return ib_2$h.a(v, event);
            default:
                int i = GameFragment.DEFAULT_INDEX;
                return true;
        }
    }
}
