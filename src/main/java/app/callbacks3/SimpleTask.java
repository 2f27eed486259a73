/*
 * Runs one of four static no-argument calls, chosen by the int given at construction. No payload
 * is kept.
 */
package app.callbacks3;

import com.inmobi.media.gb_2;
import com.inmobi.media.o2_2;
import com.inmobi.media.o3_2;
import com.inmobi.unifiedId.InMobiUnifiedIdService;

public final class SimpleTask implements Runnable {
    public  final int kind;

    public SimpleTask(int i) {
        this.kind = i;
    }

    @Override
    public final void run() {
        // Kinds 0, 1 and 2 each have their own call. Any other value, negatives included, runs
        // InMobiUnifiedIdService.a().
        switch (this.kind) {
            case 0:
                gb_2.e();
                return;
            case 1:
                o2_2.a();
                return;
            case 2:
                o3_2.I();
                return;
            default:
                InMobiUnifiedIdService.a();
                return;
        }
    }
}
