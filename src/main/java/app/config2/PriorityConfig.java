/*
 * Pairs a numeric priority with an optional FrequencyCapMeta. It serializes the pair by nesting
 * FrequencyCapMeta.toJson under fc_meta, and compares both parts in equals.
 */
package app.config2;

import log.DbCreateLogSupplier;

import logging.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public final class PriorityConfig {
    public final long priority;
    public final FrequencyCapMeta fcMeta;

    public PriorityConfig(long priority, FrequencyCapMeta fcMeta) {
        this.priority = priority;
        this.fcMeta = fcMeta;
    }

    /**
     * A null fcMeta makes FrequencyCapMeta.toJson log and return null, so put drops fc_meta and
     * priority 2 gives {"priority":2}. A null argument is logged here and returns null.
     */
    public static JSONObject toJson(PriorityConfig priorityConfig) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("priority", priorityConfig.priority).put("fc_meta", FrequencyCapMeta.toJson(priorityConfig.fcMeta));
            return jsonObject;
        } catch (Exception e) {
            Logger2.globalAdapters.logStatic(1, e, new DbCreateLogSupplier(3));
            return null;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || PriorityConfig.class != obj.getClass()) {
            return false;
        }
        PriorityConfig priorityConfig = (PriorityConfig) obj;
        // A priority mismatch ends the comparison before fcMeta is read.
        if (this.priority != priorityConfig.priority) {
            return false;
        }
        FrequencyCapMeta frequencyCapMeta = this.fcMeta;
        FrequencyCapMeta frequencyCapMeta2 = priorityConfig.fcMeta;
        // Two null fcMeta values count as equal. Otherwise FrequencyCapMeta.equals compares all
        // three of its fields.
        return frequencyCapMeta != null ? frequencyCapMeta.equals(frequencyCapMeta2) : frequencyCapMeta2 == null;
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
