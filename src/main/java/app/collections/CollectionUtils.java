/*
 * Copies a JSON array into a new list, element by element and in order; an empty array gives an
 * empty list, and any element getString rejects throws JSONException, so no partial list comes
 * back.
 */
package app.collections;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Reads JSON arrays of strings into lists.
 */
public final class CollectionUtils {

    public static ArrayList<String> parseStrings(JSONArray array) throws JSONException {
        ArrayList<String> strings = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            strings.add(array.getString(i));
        }
        return strings;
    }
}
