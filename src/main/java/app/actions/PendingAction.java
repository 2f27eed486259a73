package app.actions;

import org.json.JSONObject;

/**
 * What a campaign element does when it is tapped: the element's name, the action type (REDIRECT,
 * TRACK_EVENT, END, ...), its value (a URL or a JSON string) and the platform it is meant for.
 * Keys missing from the JSON stay empty.
 */
public final class PendingAction {
    public String name = "";
    public String type = "";
    public String value = "";
    public String platform = "";

    public PendingAction() {
    }

    public PendingAction(JSONObject object) {
        this.name = object.optString("name", "");
        this.type = object.optString("type", "");
        this.value = object.optString("value", "");
        this.platform = object.optString("platform", "");
    }
}
