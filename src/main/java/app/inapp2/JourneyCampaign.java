/*
 * Builds a campaign of type JOURNEY, taking its id from journeyId along with its trigger events
 * and user filters.
 */
package app.inapp2;

import app.collections.CollectionUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class JourneyCampaign extends Campaign {
    public JourneyCampaign(JSONObject object) {
        super(object);

        try {
            this.campaignType = "JOURNEY";
            // A missing triggerEvents stops parsing before journeyId, so campaignId keeps whatever
            // the Campaign constructor set.
            this.triggerEvents = CollectionUtils.parseStrings(object.getJSONArray("triggerEvents"));
            this.campaignId = object.getString("journeyId");
            this.userFilters = PropertyFilter.parseList(object.getJSONArray("userFilters"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
