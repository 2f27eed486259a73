/*
 * Static pass-throughs: read the day of month from an ICU Calendar, and delete a named
 * SharedPreferences file through a Context.
 */
package app.platform;

import android.content.Context;
import android.icu.util.Calendar;

public final class DateAndPreferences {

    // --- Dates & Calendar ---

    public static int getDayOfMonth(Calendar calendar) {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }


    public static void deleteSharedPreferences(Context context, String name){
        context.deleteSharedPreferences(name);
    }
}
