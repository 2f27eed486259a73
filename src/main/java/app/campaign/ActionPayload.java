/*
 * Holds a campaign action's title, id and JSON body, and renders them in a JSON-like text form.
 */
package app.campaign;

import org.json.JSONObject;

public final class ActionPayload {
    public final JSONObject action;
    public final String actionId;
    public final String title;

    public ActionPayload(final String title, final String actionId, final JSONObject action) {
        this.title = title;
        this.actionId = actionId;
        this.action = action;
    }

    @Override
    public final String toString() {
        // title and actionId appear in quotes, while action is inserted as the JSONObject's own
        // text, so it shows as a nested object.
        return "{\n\"title\": \"" + this.title + "\" ,\n \"actionId\": \"" + this.actionId + "\" ,\n \"action\": " + this.action + ",\n}";
    }
}
