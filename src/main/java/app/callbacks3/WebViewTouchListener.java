/*
 * Passes each view and motion event to t7_2.a and returns its result as the consumed flag.
 */
package app.callbacks3;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.t7_2;

public final class WebViewTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return t7_2.a(v, event);
    }
}
