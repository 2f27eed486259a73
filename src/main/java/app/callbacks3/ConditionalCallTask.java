/*
 * Holds a g6_2, a boolean and a string so that run() can later pass all three unchanged to one of
 * two static g6_2 methods.
 */
package app.callbacks3;

import com.inmobi.media.g6_2;

public final class ConditionalCallTask implements Runnable {
    public  final int mode;
    public  final g6_2 owner;
    public  final boolean flag;
    public  final String tag;

    public ConditionalCallTask(g6_2 sender, boolean flag, String type, int i) {
        this.mode = i;
        this.owner = sender;
        this.flag = flag;
        this.tag = type;
    }

    @Override
    public final void run() {
        int i = this.mode;
        g6_2 owner = this.owner;
        String str = this.tag;
        boolean z = this.flag;
        // Mode 0 calls g6_2.b and any other mode calls g6_2.a, with the same three arguments.
        switch (i) {
            case 0:
                g6_2.b(owner, z, str);
                return;
            default:
                g6_2.a(owner, z, str);
                return;
        }
    }
}
