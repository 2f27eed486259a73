/*
 * Wraps one ActionConfig as the primary condition and serializes it by nesting ActionConfig.toJson
 * under primary_condition. toString pretty-prints with the same fallback.
 */
package app.config2;

import logging.Logger2;
import app.util2.LogMessageSupplier;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConditionContainer {
    public final ActionConfig primaryCondition;

    public ConditionContainer(ActionConfig actionConfig) {
        this.primaryCondition = actionConfig;
    }

    /**
     * A null container returns null without logging. A null primaryCondition makes
     * ActionConfig.toJson log and return null, so put drops the key and the result is {}.
     */
    public static JSONObject toJson(ConditionContainer conditionContainer) {
        if (conditionContainer == null) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("primary_condition", ActionConfig.toJson(conditionContainer.primaryCondition));
            return jsonObject;
        } catch (Exception e) {
            Logger2.globalAdapters.logStatic(1, e, new LogMessageSupplier(6));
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
