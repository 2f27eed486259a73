/*
 * Reads the month field from an ICU Calendar, which counts months from zero.
 */
package app.platform;

import android.icu.util.Calendar;

public final class CalendarMonth {

    public static int getMonth(Calendar calendar) {
        return calendar.get(Calendar.MONTH);
    }
}
