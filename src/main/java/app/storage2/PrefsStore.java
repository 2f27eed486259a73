/*
 * Reads and writes string values in the private PlotlineSharedPrefs preferences file, and treats a
 * null Context as a no-op.
 */
package app.storage2;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class PrefsStore {
    // A Gson instance and a List<String> type token are built on class load; neither is kept
    static {
        new Gson();
        new TypeToken<List<String>>() {};
    }

    /**
     * Returns defaultValue when context is null or when fieldName has no stored string.
     */
    public static String getPref(Context context, String fieldName, String defaultValue) {
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences("PlotlineSharedPrefs", Context.MODE_PRIVATE);
            return prefs.getString(fieldName, defaultValue);
        }
        return defaultValue;
    }

    /**
     * A null value is ignored rather than stored, so it never clears an existing entry; apply()
     * commits the write asynchronously.
     */
    public static void putPref(Context context, String fieldName, String val) {
        if (context != null) {
            if (val != null) {
                SharedPreferences prefs = context.getSharedPreferences("PlotlineSharedPrefs", Context.MODE_PRIVATE);
                prefs.edit().putString(fieldName, val).apply();
            }
        }
    }
}
