/*
 * Pairs a fixed timestamp with a JSON payload; duration starts at zero and is the only mutable
 * field.
 */
package app.session;

import org.json.JSONObject;

public final class TimedPayload {
    public final long timestamp;
    public final JSONObject payload;
    public float duration;

    public TimedPayload(long timestamp, JSONObject payload) {
        this.timestamp = timestamp;
        this.payload = payload;
        this.duration = 0.0f;
    }
}
