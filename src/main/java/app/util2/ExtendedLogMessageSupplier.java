/*
 * Function0 that produces a log message only when invoke() is called, chosen by the kind fixed at
 * construction. Kinds 0 to 7 map to constant strings, and any other kind defers to
 * DatePickerFragment.m().
 */
package app.util2;

import com.moengage.pushbase.internal.fragments.DatePickerFragment;

import bytes.ByteTables;

import log.LogConstants;

import kotlin.jvm.functions.Function0;

public final class ExtendedLogMessageSupplier implements Function0 {
    public final int kind;

    public ExtendedLogMessageSupplier(int type) {
        this.kind = type;
    }

    @Override
    public final Object invoke() {
        // For example, kind 4 yields the createInApp prefix ending in a colon and a space, while
        // kind 8 or a negative kind reaches the default branch.
        switch (this.kind) {
            case 0: return "Core_EventUtils getDataPointJson()";
            case 1: {
                int value = LogConstants.value;
                return "Core_MoEDatabaseHelperonUpgrade() Upgrading to version 16";
            }

            case 2: {
                int value = LogConstants.value;
                return "Core_MoEDatabaseHelper addMSGTagIfRequiredInbox()  updating inbox table";
            }
            case 3:
                char[] chars = ByteTables.chars;
                return "Core_MoEUtils hasGifSupport() Glide library not found";

            case 4: return "InApp_6.7.0_ViewEngine createInApp() : ";
            case 5: return "InApp_6.7.0_ViewEngine styleContainer() : Image is of gif type, gif dependency not add";
            case 6: return "TriggerCondition toJson()";

            case 7: return "InApp_6.7.0_ResponseParser actionFromJson() ";
            default: return DatePickerFragment.m();
        }

    }
}
