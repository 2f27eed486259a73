/*
 * Parses a decision campaign on top of Campaign, whose constructor has already read conditions.
 * campaignType is set to DECISION before any key is read, so it holds even when parsing fails.
 */
package app.inapp2;

import app.collections.CollectionUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A campaign the server decides on: what triggers it (events, a PAGE or an ELEMENT on screen,
 * found by viewTag and viewId within the bounds margins), its decision type and decisions, and
 * the content it shows. A required key that is missing stops parsing and leaves the rest null.
 */
public final class DecisionCampaign extends Campaign {
    public String decisionType;
    public JSONArray decisions;
    public String triggerType = "";
    public JSONObject content;
    public String viewTag = "";
    public String viewId = "";
    public JSONArray bounds;

    public DecisionCampaign(JSONObject object) {
        super(object);
        try {
            this.campaignType = "DECISION";
            // campaignId, triggerEvents, userFilters, decisionType and decisions are required, in
            // this order. For example, a missing decisionType keeps the id, events and filters,
            // while triggerType, viewTag and viewId stay empty and content and bounds stay null.
            this.campaignId = object.getString("campaignId");
            this.triggerEvents = CollectionUtils.parseStrings(object.getJSONArray("triggerEvents"));
            this.userFilters = PropertyFilter.parseList(object.getJSONArray("userFilters"));
            this.decisionType = object.getString("decisionType");
            this.decisions = object.getJSONArray("decisions");
            this.triggerType = object.optString("triggerType", "");
            this.content = object.optJSONObject("content");
            this.viewTag = object.optString("viewTag", "");
            this.viewId = object.optString("viewId", "");
            this.bounds = object.optJSONArray("bounds");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
