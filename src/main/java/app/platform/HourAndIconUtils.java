/*
 * Static pass-throughs: the 24-hour Calendar field, a system pointer icon by type, and a
 * collection spliterator.
 */
package app.platform;

import android.content.Context;
import android.icu.util.Calendar;
import android.view.PointerIcon;

import java.util.Collection;
import java.util.Spliterator;
import java.util.Spliterators;

public final class HourAndIconUtils {

    public static int getHourOfDay(Calendar calendar) {
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public static PointerIcon getSystemPointerIcon(int type, Context context) {
        return PointerIcon.getSystemIcon(context, type);
    }

    public static Spliterator spliteratorOf(Collection collection) {
        // Characteristics are the fixed value 0x510; elements come from the collection's iterator.
        return Spliterators.spliterator(collection, 0x510);
    }

}
