/*
 * Static pass-throughs that read the minute field of an ICU Calendar and fetch the system arrow or
 * hand pointer icon for a Context.
 */
package app.platform;

import android.content.Context;
import android.icu.util.Calendar;
import android.view.PointerIcon;

public final class MinuteAndPointerIcons {

    public static int getMinuteOfHour(Calendar calendar) {
        return calendar.get(Calendar.MINUTE);
    }

    public static PointerIcon getArrowPointerIcon(Context context) {
        return PointerIcon.getSystemIcon(context, PointerIcon.TYPE_ARROW);
    }

    public static PointerIcon getHandPointerIcon(Context context) {
        return PointerIcon.getSystemIcon(context, PointerIcon.TYPE_HAND);
    }

}
