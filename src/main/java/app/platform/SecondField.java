/*
 * Reads the second-within-minute field from an ICU Calendar.
 */
package app.platform;

import android.icu.util.Calendar;

public final class SecondField {

    public static int getSecondOfMinute(Calendar calendar) {
        return calendar.get(Calendar.SECOND);
    }
}
