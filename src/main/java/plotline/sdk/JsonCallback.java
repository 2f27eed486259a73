/*
 * Receives a parsed JSON object once a response has been read.
 */
package plotline.sdk;

import org.json.JSONObject;

public interface JsonCallback {
    void onResult(JSONObject json);
}
