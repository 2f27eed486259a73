/*
 * A plain mutable holder with no behaviour; both fields start null.
 */
package app.inapp2;

import org.json.JSONObject;

/**
 * One event waiting in the batcher to be sent: its name and properties.
 */
public final class TrackedEvent {
    public String name;
    public JSONObject properties;
}
