/*
 * Formats the current local time as day:month:year:hour:minute:second.
 */
package app.util2;

import java.util.Calendar;

/** Builds a colon-separated timestamp from the current date and time. */
public final class TimestampFormatter {

    /**
     * Indexed by Calendar.MONTH, which runs from 0 to 11, to give 1 to 12; March has MONTH 2 and
     * prints 3.
     */
    public static final int[] MONTH_NUMBERS = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};

    public static String currentTimestamp() {
        Calendar cal = Calendar.getInstance();

        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        int second = cal.get(Calendar.SECOND);

        // No field is zero-padded, so day 5 of March at 09:07:03 prints 5:3:<year>:9:7:3.
        return cal.get(Calendar.DAY_OF_MONTH) + ":" + MONTH_NUMBERS[cal.get(Calendar.MONTH)] + ":" + cal.get(Calendar.YEAR) + ":" + hour + ":" + minute + ":" + second;
    }

}
