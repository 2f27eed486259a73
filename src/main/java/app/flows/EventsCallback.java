/*
 * Receives attribute changes and, when the first list is not empty, passes it together with the
 * stored element id, id set and payload to EventTracker.dispatchTriggers. The second list is
 * ignored, the context passed on is always null since the constructor sets it so, and any
 * exception from the dispatch is caught and printed.
 */
package app.flows;

import app.storage2.AttributeChangeListener;
import app.types.DebugLog;

import android.content.Context;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public final class EventsCallback implements AttributeChangeListener {
    public final String elementId;
    public final JSONObject payload;
    public final Set ids;
    public final Context context;

    public EventsCallback(String elementId, Set ids, JSONObject payload) {
        this.elementId = elementId;
        this.ids =  ids;
        this.payload = payload;
        this.context = null;
    }

    @Override
    public void onAttributesChanged(List items, List otherItems) {
        String elementId = this.elementId;
        Set ids = this.ids;
        JSONObject payload = this.payload;
        Context context = this.context;
        if (items.size() != 0) {
            try {
                items.size();
                DebugLog.log();
                EventTracker.dispatchTriggers(items, elementId, ids, payload, context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
