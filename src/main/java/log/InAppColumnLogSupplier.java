/*
 * Returns a log message chosen by the messageId fixed at construction. The message is evaluated
 * only when invoke is called. Ids 0 to 2 are literals, and all others are delegated.
 */
package log;

import com.moengage.pushbase.internal.fragments.TimePickerFragment;

import kotlin.jvm.functions.Function0;

public final class InAppColumnLogSupplier implements Function0 {
    public final int messageId;

    public InAppColumnLogSupplier(int messageId) {
        this.messageId = messageId;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // An id outside 0 to 2, negatives included, falls to the default branch.
        switch (this.messageId) {
            case 0: {
                int version = LogConstants.dbVersion;
                return "Core_MoEDatabaseHelper: failed to add column INAPPS";
            }
            case 1: {
                int version = LogConstants.dbVersion;
                return "Core_MoEDatabaseHelper portInAppV2ToV3() : InAppV3 table does not exist. Cannot migrate data";
            }
            case 2:
                // The class name and method name run together with no separator in this literal.
                return "DisplayControltoJson()";
            default:
                // The default branch returns TimePickerFragment.l() unchanged.
                return TimePickerFragment.l();
        }
    }
}
