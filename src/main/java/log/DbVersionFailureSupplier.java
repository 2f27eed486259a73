/*
 * Builds a failed-upgrade log line from the two version numbers given at construction, each time
 * invoke is called.
 */
package log;

import kotlin.jvm.functions.Function0;

public final class DbVersionFailureSupplier implements Function0 {
    public final int fromVersion;
    public final int toVersion;

    public DbVersionFailureSupplier(int fromVersion, int toVersion) {
        this.fromVersion = fromVersion;
        this.toVersion = toVersion;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // No spaces surround the numbers. For example, from 16 to 17 gives text ending "DB
        // version16to DB version17".
        return "Core_MoEDatabaseHelper" + "Failed to upgrade from DB version" + this.fromVersion + "to DB version" + this.toVersion;
    }
}
