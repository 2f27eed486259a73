/*
 * Receives a JSONArray response through its single onResult method.
 */
package app.io;

import org.json.JSONArray;

public interface JsonCallback {

    void onResult(JSONArray response);

}
