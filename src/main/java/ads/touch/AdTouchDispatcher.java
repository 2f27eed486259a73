/*
 * Forwards each touch on a view to a static handler picked by the constructor's kind, and returns
 * that handler's result as the consumed flag.
 */
package ads.touch;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.inmobi.ads.rendering.InMobiAdActivity;
import com.inmobi.media.s3_2;

public final class AdTouchDispatcher implements View.OnTouchListener {

    public final KeyEvent.Callback target;
    public final int kind;

    public AdTouchDispatcher(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent ev) {
        switch (this.kind) {
            case 0:
                return InMobiAdActivity.b((InMobiAdActivity) this.target, v, ev);
            // Every kind except 0 takes this branch, so target must then be an s3_2, or the cast
            // throws on the first touch.
            default:
                return s3_2.c((s3_2) this.target, v, ev);
        }
    }
}
