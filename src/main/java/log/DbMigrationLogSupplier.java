/*
 * Holds a messageId chosen at construction and returns the matching log text from invoke. Because
 * it is a Function0, the text is produced only when invoke is called. Each id maps to one fixed
 * result.
 */
package log;

import kotlin.jvm.functions.Function0;
import util.ByteTables;

public final class DbMigrationLogSupplier implements Function0 {
    public final int messageId;

    public DbMigrationLogSupplier(int messageId) {
        this.messageId = messageId;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Ids 0 to 4 give the strings below. Every other value, including negative ones, returns
        // the default string, so an unknown id never throws.
        switch (this.messageId) {
            case 0: {
                int version = LogConstants.dbVersion;
                return "Core_MoEDatabaseHelper failed to add columns to MESSAGES";
            }
            case 1: {
                int version = LogConstants.dbVersion;
                return "Core_MoEDatabaseHelper portInAppV2ToV3(): InAppV2 table does not exist. Cannot migrate data";
            }
            case 2: {
                char[] chars = ByteTables.chars;
                return "Core_MoEUtils getNetworkType()";
            }
            case 3:
                return "InApp_6.7.0_ViewEngine styleContainer() : ";
            case 4:
                // Unlike the other cases, this text has no tag prefix and begins with a space. It
                // is likely meant to be appended to other text.
                return " toJson()";
            default:
                // The default branch returns a literal string and delegates to no other method.
                return "PushBase_6.8.1_NavigationAction writeToParcel()";
        }
    }
}
