/*
 * Base of the parsed campaigns: it holds the fields every kind fills and runs the static
 * eligibility check over a batch. checkEligibility gathers every property name the batch's user
 * filters mention, reads those stored attributes in one query and overlays the session's user
 * properties. It then tests each campaign's filters against that single attribute object. The test
 * wraps a campaign's filters as a COMPOSITE_CODE_EVENT and hands them to FilterMatcher. The
 * listener gets two disjoint lists that together hold every campaign.
 */
package app.inapp2;

import android.os.AsyncTask;

import app.flows.AppSingleton;
import app.insights.FilterMatcher;
import app.storage2.AttributeChangeListener;
import app.storage2.AttributeEntry;
import app.storage2.AttributeStore;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * What every campaign kind (study, journey, decision) shares: its id and kind, the events that
 * trigger it, the user filters that decide who may see it and the event-property conditions of
 * its triggers. Each kind reads its own keys in its constructor; a key that is missing leaves its
 * field null.
 */
public class Campaign {
    public String campaignId;
    public String campaignType;
    public ArrayList<String> triggerEvents;
    public ArrayList<PropertyFilter> userFilters;
    /**
     * Starts as an empty object and is replaced only by a non-null one, so conditions is never
     * null.
     */
    public JSONObject conditions = new JSONObject();

    /**
     * Reads only conditions; a null object is accepted and leaves every field at its default.
     */
    public Campaign(JSONObject object) {
        if (object != null && object.optJSONObject("conditions") != null) {
            this.conditions = object.optJSONObject("conditions");
        }
    }

    /**
     * Splits the campaigns into those whose user filters the user's attributes meet and the
     * rest, and hands both lists to the listener on the main thread. The attributes are the
     * stored ones, overlaid by those identified since start-up; the read runs off the main thread.
     */
    public static void checkEligibility(final List<Campaign> campaigns, final AttributeChangeListener listener) {
        // doInBackground runs on the thread pool and onPostExecute on the main thread. The two
        // lists are fields of the task so both phases share them.
        new AsyncTask<Void, Void, Void>() {
            final ArrayList<Campaign> eligible = new ArrayList<>();
            final ArrayList<Campaign> rejected = new ArrayList<>();

            @Override
            protected Void doInBackground(Void... voids) {
                JSONObject attributes = readAttributes(campaigns);
                // Each campaign goes into exactly one list, keeping input order.
                for (Campaign campaign : campaigns) {
                    if (isEligible(campaign, attributes)) {
                        eligible.add(campaign);
                    } else {
                        rejected.add(campaign);
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void unused) {
                listener.onAttributesChanged(eligible, rejected);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Builds one attribute object for the whole batch. Any failure is printed, and whatever was
     * read before it is still returned.
     */
    public static JSONObject readAttributes(List<Campaign> campaigns) {
        JSONObject attributes = new JSONObject();
        // A set, so a property named by several campaigns is fetched only once.
        HashSet<String> names = new HashSet<>();
        for (Campaign campaign : campaigns) {
            if (campaign.userFilters != null) {
                for (PropertyFilter filter : campaign.userFilters) {
                    if (filter.propertyName != null) {
                        names.add(filter.propertyName);
                    }
                }
            }
        }
        try {
            AppSingleton singleton = AppSingleton.getInstance();
            // With no database or no named properties, no query runs, but the session properties
            // are still overlaid.
            if (singleton.userDatabase != null && names.size() > 0) {
                AttributeStore store = (AttributeStore) singleton.userDatabase.eventDao();
                for (AttributeEntry entry : store.getAttributes(new ArrayList<>(names))) {
                    attributes.put(entry.attributeName, entry.attributeValue);
                }
            }
            // Written after the stored values, so a key present in both takes the session value.
            // For example, stored level 3 and session level 5 give 5.
            Iterator<String> keys = singleton.userProperties.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                attributes.put(key, singleton.userProperties.get(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return attributes;
    }

    /**
     * A campaign without user filters is open to everyone; filters that cannot be read shut it.
     */
    public static boolean isEligible(Campaign campaign, JSONObject attributes) {
        // Null or empty filters return true without building any JSON.
        if (campaign.userFilters == null || campaign.userFilters.size() == 0) {
            return true;
        }
        try {
            JSONArray filters = new JSONArray();
            for (PropertyFilter filter : campaign.userFilters) {
                filters.put(filter.toJson());
            }
            JSONObject filterEvent = new JSONObject();
            filterEvent.put("type", "COMPOSITE_CODE_EVENT");
            filterEvent.put("propertyFilters", filters);
            // All of a campaign's filters are judged together against the shared attribute object.
            return FilterMatcher.matchesFilters(filterEvent, attributes);
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }
}
