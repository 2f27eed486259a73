/*
 * Lazily built log message chosen by kind: kinds 0 to 6 return fixed strings, and every other
 * value falls through to DatePickerFragment.l(). The kind cannot change after construction, so
 * every invoke() takes the same branch.
 */
package app.util2;

import com.moengage.pushbase.internal.fragments.DatePickerFragment;

import bytes.ByteTables;

import log.LogConstants;

import kotlin.jvm.functions.Function0;

public final
class LogMessageSupplier implements Function0 {


    public final int kind;

    public LogMessageSupplier(int type) {
        this.kind = type;
    }

    @Override
    public final Object invoke() {
        // Kind 7, which ExtendedLogMessageSupplier handles, lands in the default branch here.
        switch (this.kind) {
            case 0: return " getDataPointJson()";
            case 1: {
                int value = LogConstants.value;

                return "Core_MoEDatabaseHelperonUpgrade() Upgrading to version 15";
            }
            case 2: {
                int value = LogConstants.value;
                return "Core_MoEDatabaseHelper portInAppV2ToV3() ";
            }
            case 3:
                char[] chars = ByteTables.chars;
                return "Core_MoEUtilsgetSha1ForString()";
            case 4: return "InApp_6.7.0_ViewEngine createInApp() : InApp creation complete, returning created view.";
            case 5: return  "InApp_6.7.0_ViewEngine onKey() : ";
            case 6: return "Trigger toJson()";

            default: return DatePickerFragment.l();
        }

    }
}
