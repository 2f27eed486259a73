/*
 * Returns a database-upgrade log message picked by the messageId fixed at construction. The string
 * is made only when invoke runs. Ids 0 and 1 are literals, and all others delegate.
 */
package log;

import com.moengage.pushbase.internal.fragments.TimePickerFragment;

import kotlin.jvm.functions.Function0;

public final class DbUpgradeStepSupplier implements Function0 {
    public final int messageId;

    public DbUpgradeStepSupplier(int messageId) {
        this.messageId = messageId;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only 0 and 1 are handled here. Every other id returns TimePickerFragment.n().
        switch (this.messageId) {
            case 0: {
                int version = LogConstants.dbVersion;
                return "Core_MoEDatabaseHelper onUpgrade() Database Upgrade.";
            }
            case 1: {
                int version = LogConstants.dbVersion;
                // The tag and message are concatenated with no separator.
                return "Core_MoEDatabaseHelper" + "onUpgrade() Upgrading to version 19";
            }
            default:
                return TimePickerFragment.n();
        }
    }
}
