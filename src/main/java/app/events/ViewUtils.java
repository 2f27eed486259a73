/*
 * Static helper that applies an int focusable mode to a view.
 */
package app.events;

import android.view.View;

public final class ViewUtils {
    public static void setFocusable(int flag, View view) {
        view.setFocusable(flag);
    }
}
