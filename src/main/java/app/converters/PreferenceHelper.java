/*
 * Deletes the named shared-preferences file through the given Android Context.
 */
package app.converters;

import android.content.Context;

public final class PreferenceHelper {

    public static void deletePrefs(Context context, String name) {
        context.deleteSharedPreferences(name);
    }

}
