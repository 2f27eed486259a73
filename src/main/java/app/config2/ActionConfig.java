/*
 * Holds an action name and optional JSON attributes, and serializes them to a JSONObject under
 * action_name and attributes. toString pretty-prints that JSON.
 */
package app.config2;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger2;
import app.util2.ExtendedLogMessageSupplier;

public final class ActionConfig {
    public final String actionName;
    public final JSONObject attributes;

    public ActionConfig(String actionName, JSONObject attributes) {
        this.actionName = actionName;
        this.attributes = attributes;
    }

    /**
     * Null attributes are written as an empty object. A null actionName drops its key, since
     * JSONObject.put with null removes the mapping. Any exception, including the
     * NullPointerException from a null argument, is logged through Logger2 and yields null.
     */
    public static JSONObject toJson(ActionConfig actionConfig) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action_name", actionConfig.actionName);
            JSONObject attributes = actionConfig.attributes;
            if (attributes != null) {
                jsonObject.put("attributes", attributes);
            } else {
                jsonObject.put("attributes", new JSONObject());
            }
            return jsonObject;
        } catch (Exception e) {
            Logger2.globalAdapters.logStatic(1, e, new ExtendedLogMessageSupplier(6));
            return null;
        }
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
