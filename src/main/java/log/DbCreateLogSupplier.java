/*
 * Supplies one fixed log message, chosen by messageId, each time invoke is called. As a Kotlin
 * Function0, the string is produced only when invoke runs, not when the supplier is built.
 */
package log;

import com.moengage.pushbase.internal.fragments.TimePickerFragment;

import kotlin.jvm.functions.Function0;

public final class DbCreateLogSupplier implements Function0 {
    public final int messageId;

    public DbCreateLogSupplier(int messageId) {
        this.messageId = messageId;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Ids 0 to 3 map to literal text. Any other id, negatives included, goes to the default
        // branch.
        switch (this.messageId) {
            case 0: {
                int version = LogConstants.dbVersion;
                // The tag and the message are joined with no space, so the result reads as one
                // run-on word at the join.
                return "Core_MoEDatabaseHelper" + "failed to port data. FROM V2.";
            }
            case 1: {
                int version = LogConstants.dbVersion;
                return "Core_MoEDatabaseHelper" + " onCreate() Database Created";
            }
            case 2:
                return "InApp_6.7.0_ViewEngine createPrimaryContainer() : ";
            case 3:
                return "DeliveryControl toJson()";
            default:
                // The default branch returns TimePickerFragment.m() as it is.
                return TimePickerFragment.m();
        }
    }
}
