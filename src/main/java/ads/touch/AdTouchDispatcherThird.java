/*
 * Kind-based touch forwarding like the other dispatchers, but kind 0 reaches InMobiAdActivity.d
 * and every other kind s3_2.b. The handler's result becomes the consumed flag.
 */
package ads.touch;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.inmobi.ads.rendering.InMobiAdActivity;
import com.inmobi.media.s3_2;

public final class AdTouchDispatcherThird implements View.OnTouchListener {

    public final KeyEvent.Callback target;
    public final int kind;

    public AdTouchDispatcherThird(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent ev) {
        // The cast happens per touch, so a target whose type does not fit kind throws a
        // ClassCastException only at the first touch.
        switch (this.kind) {
            case 0:
                return InMobiAdActivity.d((InMobiAdActivity) this.target, v, ev);
            default:
                return s3_2.b((s3_2) this.target, v, ev);
        }
    }
}
