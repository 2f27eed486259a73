/*
 * Maps a messageId fixed at construction to one log message, returned when invoke is called
 * through the Function0 interface. Its cases mix database upgrade messages with view and parsing
 * messages. An id outside 0 to 8 is delegated to LaterDialogFragment.m().
 */
package log;

import com.moengage.pushbase.internal.fragments.LaterDialogFragment;

import kotlin.jvm.functions.Function0;
import util.ByteTables;

public final class DbUpgradeLogSupplier implements Function0 {
    public final int messageId;

    public DbUpgradeLogSupplier(int messageId) {
        this.messageId = messageId;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The switch has nine explicit cases, 0 through 8. The default branch catches everything
        // else, including negative ids.
        switch (this.messageId) {
            case 0: {
                int version = LogConstants.dbVersion;
                return "Core_MoEDatabaseHelper onUpgrade() Updating DB";
            }
            case 1: {
                int version = LogConstants.dbVersion;
                // There is no space between the tag and "onUpgrade()", so the two words run
                // together in the output.
                return "Core_MoEDatabaseHelper" + "onUpgrade() Upgrading to version 17";
            }
            case 2: {
                int version = LogConstants.dbVersion;
                // This text ends with ": ", which leaves it open for a value to be appended after
                // it.
                return "Core_MoEDatabaseHelper isTableExists(): ";
            }
            case 3: {
                char[] chars = ByteTables.chars;
                return "Core_MoEUtils hasGifSupport() Glide library not found";
            }
            case 4:
                return "InApp_6.7.0_ViewEngine handleBackPress() : will set back press handling.";
            case 5:
                return "InApp_6.7.0_ViewEngine addAction() : View does not have any actionType.";
            case 6:
                // Case 6 returns the same text as case 3 of DbMigrationLogSupplier.
                return "InApp_6.7.0_ViewEngine styleContainer() : ";
            case 7:
                return "CampaignMeta toString() ";
            case 8:
                return "InApp_6.7.0_ResponseParser htmlMetaFromJson() ";
            default:
                // The default branch returns the result of LaterDialogFragment.m() unchanged.
                return LaterDialogFragment.m();
        }
    }
}
