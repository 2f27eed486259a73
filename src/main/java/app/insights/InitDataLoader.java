/*
 * Reads the studies and journeys arrays of an init payload, builds a campaign from each element
 * and files it in the singleton's shared registries, by id and by trigger event. It then passes
 * the flows array unchanged to the campaign manager. Entries are only added or replaced here and
 * never cleared, so loading twice merges with what is already stored.
 */
package app.insights;

import app.flows.AppSingleton;
import app.inapp2.Campaign;
import app.inapp2.JourneyCampaign;
import app.inapp2.StudyCampaign;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the campaigns of Plotline's init data (the data of /sdk/init, as stored) into the
 * registries where EventTracker looks up what an event triggers: the studies (surveys) into the
 * dispatcher and the journeys into the cache, each by id and by trigger event, and the flows into
 * the campaign manager. A campaign without an id or trigger events is left out.
 */
public final class InitDataLoader {

    public static void load(JSONObject data) {
        AppSingleton sdk = AppSingleton.getInstance();
        JSONArray studies = data.optJSONArray("studies");
        JSONArray journeys = data.optJSONArray("journeys");
        // One try block covers both loops: a malformed element stops the remaining studies and
        // every journey from loading, but the flows below still load.
        try {
            for (int i = 0; studies != null && i < studies.length(); i++) {
                index(new StudyCampaign(studies.getJSONObject(i)), sdk.dispatcher.studies, sdk.dispatcher.eventIndex);
            }
            for (int i = 0; journeys != null && i < journeys.length(); i++) {
                index(new JourneyCampaign(journeys.getJSONObject(i)), sdk.cache.journeys, sdk.cache.eventIndex);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONArray flows = data.optJSONArray("flows");
        if (flows != null) {
            sdk.campaignManager.loadCampaigns(flows);
        }
    }

    /**
     * A campaign with trigger events [open, buy] and id c1 ends up as byId {c1} and byEvent {open:
     * {c1}, buy: {c1}}. A later campaign with the same id replaces the entry in byId, while c1
     * stays in the event sets of the earlier campaign's events. The sets hold each id at most once
     * per event.
     */
    private static <T extends Campaign> void index(T campaign, Map<String, T> byId, Map<String, Set<String>> byEvent) {
        if (campaign.campaignId == null || campaign.triggerEvents == null) {
            return;
        }
        byId.put(campaign.campaignId, campaign);
        for (String event : campaign.triggerEvents) {
            Set<String> ids = byEvent.get(event);
            if (ids == null) {
                ids = new HashSet<>();
                byEvent.put(event, ids);
            }
            ids.add(campaign.campaignId);
        }
    }
}
