/*
 * Holds a count, a delay and an ignore-global-delay flag, serializes them as flat JSON, and
 * compares all three in equals. toString prints that JSON indented by 4 spaces.
 */
package app.config2;

import log.DbMigrationLogSupplier;

import logging.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public final class FrequencyCapMeta {
    public final boolean ignoreGlobalDelay;
    public final long count;
    public final long delay;

    /**
     * Takes count, delay and the flag in that order, which differs from the field order. Swapping
     * the two longs compiles but stores wrong values.
     */
    public FrequencyCapMeta(long count, long delay, boolean ignoreGlobalDelay) {
        this.ignoreGlobalDelay = ignoreGlobalDelay;
        this.count = count;
        this.delay = delay;
    }

    /**
     * For example, count 3, delay 60 and flag false give
     * {"ignore_global_delay":false,"count":3,"delay":60}. The longs are written as numbers. A null
     * argument throws inside the try, is logged, and yields null.
     */
    public static JSONObject toJson(FrequencyCapMeta frequencyCapMeta) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ignore_global_delay", frequencyCapMeta.ignoreGlobalDelay).put("count", frequencyCapMeta.count).put("delay", frequencyCapMeta.delay);
            return jsonObject;
        } catch (Exception e) {
            Logger2.globalAdapters.logStatic(1, e, new DbMigrationLogSupplier(4));
            return null;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || FrequencyCapMeta.class != obj.getClass()) {
            return false;
        }
        FrequencyCapMeta frequencyCapMeta = (FrequencyCapMeta) obj;
        // Compares the flag and count first and returns false at the first mismatch. Delay decides
        // only when both match.
        if (this.ignoreGlobalDelay != frequencyCapMeta.ignoreGlobalDelay || this.count != frequencyCapMeta.count) {
            return false;
        }
        return this.delay == frequencyCapMeta.delay;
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
