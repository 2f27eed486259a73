/*
 * Captures arguments at construction and makes one of two static calls when run. The constructor
 * used fixes kind, and kind picks the call. The first and second fields are cast back in run to
 * the types that constructor took.
 */
package app.callbacks3;

import com.inmobi.media.e5_2;
import com.inmobi.media.h2_2;
import com.inmobi.media.t7_2;

public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final boolean flag;

    public DeferredTask(t7_2.c_2 first, t7_2 second, boolean flag) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.flag = flag;
    }

    public DeferredTask(String first, boolean flag, e5_2 second) {
        this.kind = 0;
        this.first = first;
        this.flag = flag;
        this.second = second;
    }

    @Override
    public final void run() {
        // Only the String constructor sets kind to 0. Any other value, which here means 1, takes
        // the t7_2.c_2 branch.
        switch (this.kind) {
            case 0:
                h2_2.c((String) this.first, this.flag, (e5_2) this.second);
                break;
            default:
                t7_2.c_2.a((t7_2.c_2) this.first, (t7_2) this.second, this.flag);
                break;
        }
    }
}
