/*
 * Holds a messageId set at construction and returns the matching log text when invoke is called as
 * a Kotlin Function0. Cases 0 and 1 are database migration messages, case 2 is a utility message,
 * cases 3 to 5 are view and rules messages, and any other id is delegated.
 */
package log;

import com.moengage.pushbase.internal.fragments.DatePickerFragment;

import kotlin.jvm.functions.Function0;
import util.ByteTables;

public final class DbVersionLogSupplier implements Function0 {
    public final int messageId;

    public DbVersionLogSupplier(int messageId) {
        this.messageId = messageId;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Ids 0 to 5 return literal strings. Any other value, negatives included, reaches the
        // default branch.
        switch (this.messageId) {
            case 0: {
                int version = LogConstants.dbVersion;
                // The joined string has no space between the tag and "onUpgrade()".
                return "Core_MoEDatabaseHelper" + "onUpgrade() Upgrading to version 14";
            }
            case 1: {
                int version = LogConstants.dbVersion;
                // This is the message for the case where a campaign is not migrated.
                return "Core_MoEDatabaseHelper portInAppV2ToV3() : Could generate in-appv3 payload. Will not migrate the campaign.";
            }
            case 2: {
                char[] chars = ByteTables.chars;
                return "Core_MoEUtils jsonToMap()";
            }
            case 3:
                return "InApp_6.7.0_ViewEngine handleBackPress() : on back button pressed";
            case 4:
                return "InApp_6.7.0_ViewEngine createImageView() : Image is of gif type, gif dependency not add";
            case 5:
                return "Rules toJson() ";
            default:
                // The default branch returns DatePickerFragment.n() unchanged.
                return DatePickerFragment.n();
        }
    }
}
