package app.inapp2;

import app.collections.CollectionUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class StudyCampaign extends Campaign {
    public StudyCampaign(JSONObject object) {
        super(object);
        try {
            // The id comes from "studyId". A parse error leaves the remaining fields unset.
            this.campaignType = "STUDY";
            this.triggerEvents = CollectionUtils.parseStrings(object.getJSONArray("triggerEvents"));
            this.userFilters = PropertyFilter.parseList(object.getJSONArray("userFilters"));
            this.campaignId = object.getString("studyId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
