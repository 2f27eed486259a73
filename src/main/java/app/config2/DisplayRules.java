/*
 * Holds a screen name and a set of context strings, both nullable. toJson writes only the fields
 * that carry content, equals compares both fields with null-safe equality, and toString
 * pretty-prints the JSON.
 */
package app.config2;

import log.DbVersionLogSupplier;

import logging.Logger2;

import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import storage.StorageHelper;

public final class DisplayRules {
    public final String screenName;
    public final Set<String> contexts;

    public DisplayRules(String screenName, Set<String> contexts) {
        this.screenName = screenName;
        this.contexts = contexts;
    }

    /**
     * For example, a blank name with contexts {a} gives {"contexts":["a"]}, and a null name with
     * an empty set gives {}. The name is skipped whenever StorageHelper.isNullOrBlank reports
     * true. Array order follows the set's iteration order. An exception, such as a null argument,
     * is logged and returns null.
     */
    public static JSONObject toJson(DisplayRules displayRules) {
        try {
            JSONObject jsonObject = new JSONObject();
            if (!StorageHelper.isNullOrBlank(displayRules.screenName)) {
                jsonObject.put("screen_name", displayRules.screenName);
            }
            Set<String> set = displayRules.contexts;
            if (set != null) {
                if (!set.isEmpty()) {
                    JSONArray jsonArray = new JSONArray();
                    for (String context : set) {
                        jsonArray.put(context);
                    }
                    jsonObject.put("contexts", jsonArray);
                }
            }
            return jsonObject;
        } catch (Exception e) {
            Logger2.globalAdapters.logStatic(1, e, new DbVersionLogSupplier(5));
            return null;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || DisplayRules.class != obj.getClass()) {
            return false;
        }
        DisplayRules displayRules = (DisplayRules) obj;
        // Names are compared null-safely, so two null names count as equal.
        String str2 = displayRules.screenName;
        String str = this.screenName;
        if (str != null ? !str.equals(str2) : str2 != null) {
            return false;
        }
        Set<String> set = displayRules.contexts;
        Set<String> set2 = this.contexts;
        // Set.equals compares contents, not order, so {a,b} equals {b,a}.
        return set2 != null ? set2.equals(set) : set == null;
    }

    @Override
    public final String toString() {
        try {
            JSONObject json = toJson(this);
            if (json != null) {
                return json.toString(4);
            }
            return super.toString();
        } catch (JSONException unused) {
            return super.toString();
        }
    }
}
