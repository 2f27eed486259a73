/*
 * Captures an e4_2 and a boolean so that run() can later call the static e4_2.a with them and a
 * null middle argument.
 */
package app.callbacks3;

import com.inmobi.media.e4_2;

public final class ListenerNotifyTask implements Runnable {
    public  final e4_2 target;
    public  final boolean enabled;

    public ListenerNotifyTask(e4_2 target, boolean enabled) {
        this.target = target;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        e4_2 obj = target;
        boolean enabled1 = enabled;
        e4_2.a(obj, null, enabled1);
    }
}
