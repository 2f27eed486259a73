/*
 * Supplies a log message for the messageId given at construction, built lazily inside invoke. Ids
 * 0 to 2 return literals, and every other id delegates to LaterDialogFragment.l().
 */
package log;

import com.moengage.pushbase.internal.fragments.LaterDialogFragment;

import kotlin.jvm.functions.Function0;

public final class ViewEngineLogSupplier implements Function0 {
    public final int messageId;

    public ViewEngineLogSupplier(int messageId) {
        this.messageId = messageId;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only ids 0, 1 and 2 are handled explicitly.
        switch (this.messageId) {
            case 0: {
                int version = LogConstants.dbVersion;
                // The tag and message are joined without a space, so they run together.
                return "Core_MoEDatabaseHelper" + "onUpgrade() Upgrading to version 18";
            }
            case 1:
                return "InApp_6.7.0_ViewEngine handleBackPress() : ignoring for embedded view.";
            case 2:
                return "CampaignMetatoJson()";
            default:
                return LaterDialogFragment.l();
        }
    }
}
