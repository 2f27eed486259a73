/*
 * Wraps an object and a byte so that run() can pass them later to one of two static methods. The
 * int picks which one. The payload must be the type that method casts it to.
 */
package app.callbacks3;

import com.inmobi.media.gd_2;
import com.inmobi.media.l0_2;
import com.inmobi.media.l0_2$c;

public final class ByteArgTask implements Runnable {
    public  final int kind;
    public  final Object payload;
    public  final byte value;

    public ByteArgTask(Object obj, byte b, int i) {
        this.kind = i;
        this.payload = obj;
        this.value = b;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        byte b = this.value;
        Object obj = this.payload;
        // Kind 0 goes to gd_2.a. Every other kind, negative ones included, goes to l0_2$c.a. A
        // payload of the wrong type fails with a ClassCastException only when run() executes.
        switch (i) {
            case 0:
                gd_2.a((gd_2) obj, b);
                return;
            default:
                l0_2$c.a((l0_2) obj, b);
                return;
        }
    }
}
