/*
 * Makes the copy by a round trip through JSON text, so nested objects and arrays are new instances
 * too, and later edits on either side never reach the other.
 */
package app.collections;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Copies JSON objects, so that what the SDK keeps does not change with the caller's object.
 */
public final class JsonUtils {

    /**
     * A null object, or one that cannot be read back, gives null.
     */
    public static JSONObject copy(JSONObject object) {
        if (object == null) {
            return null;
        }
        try {
            return new JSONObject(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
