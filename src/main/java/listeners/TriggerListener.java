/*
 * Builds the campaign selection request from the trigger data it was given and the event
 * properties that EventPropertiesTask gathered. It sends the request without blocking and acts on
 * the parsed reply. A survey is posted to the main looper, while flow steps go to
 * info.campaignManager straight from the response callback.
 */
package listeners;

import android.os.Handler;
import android.os.Looper;

import app.flows.AppSingleton;
import app.flows.ShowWidgetRunnable;
import app.inapp2.Question;
import app.inapp2.Campaign;
import app.insights.EventPropertiesTask;

import plotline.sdk.ParsedJsonCallback;
import plotline.sdk.PlotlineApi;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import triggers.TriggerContext;

/**
 * Last step of a dispatch: with the stored properties of the trigger events read, it asks the
 * server which of the eligible campaigns to run (POST /sdk/campaign/trigger). A reply whose data
 * holds a study's questions shows its survey sheet; one that holds a flow's steps loads them into
 * the campaign manager, which shows the first one.
 */
public final class TriggerListener implements EventPropertiesTask.ResultListener {
    /**
     * The constructor sets these fields once, and they are read when the properties result
     * arrives.
     */
    public final List<Campaign> campaigns;
    public final String tag;
    public final JSONObject properties;
    public final PlotlineApi selectionClient;
    public final AppSingleton info;
    public final TriggerContext triggerContext;

    public TriggerListener(List<Campaign> campaigns, String tag, JSONObject properties, PlotlineApi selectionClient, AppSingleton info, TriggerContext triggerContext) {
        this.campaigns = campaigns;
        this.tag = tag;
        this.properties = properties;
        this.selectionClient = selectionClient;
        this.info = info;
        this.triggerContext = triggerContext;
    }

    @Override
    public void onResult(HashMap propertiesByKey, List attributes) {
        JSONObject body = new JSONObject();
        // A JSONException stops filling at that key, yet the request below still goes out with the
        // fields added before it.
        try {
            JSONArray campaignIds = new JSONArray();
            for (Campaign campaign : campaigns) {
                // Ids go out in the order of the campaigns list.
                campaignIds.put(campaign.campaignId);
            }
            body.put("campaignIds", campaignIds);
            body.put("eventName", tag);
            body.put("triggerEvents", new JSONArray(triggerContext.triggerKeys));
            // Without properties, the key is left out rather than sent as null.
            if (properties != null) {
                body.put("properties", properties);
            }
            // The raw map is copied key for key into eventProperties.
            body.put("eventProperties", new JSONObject((Map) propertiesByKey));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Four deviceInfo fields are cast to String, the language is always "en", and
        // getTestUser() is read at send time.
        selectionClient.triggerCampaign(info.apiKey, (String) info.deviceInfo.a, "en", (String) info.deviceInfo.d,
                (String) info.deviceInfo.e, (String) info.deviceInfo.b, info.getTestUser(), body.toString())
                .enqueue(new ParsedJsonCallback(response -> {
                    // A reply with no data object ends with nothing shown, since both branches
                    // need it.
                    JSONObject data = response.optJSONObject("data");
                    JSONArray questions = data != null ? data.optJSONArray("questions") : null;
                    // Questions win: a reply holding both questions and steps shows only the
                    // survey, and the return skips the steps.
                    if (questions != null) {
                        // A study: its survey sheet shows over the resumed activity, closing with
                        // a thank-you screen (thankYouText) when showThankYou is set.
                        new Handler(Looper.getMainLooper()).post(new ShowWidgetRunnable(triggerContext.context,
                                data.optString("studyId", ""), Question.parseList(questions), data.optBoolean("showThankYou", false),
                                data.optString("thankYouText", ""), data.optBoolean("hideBranding", false)));
                        return;
                    }
                    JSONArray steps = data != null ? data.optJSONArray("steps") : null;
                    if (steps == null) {
                        return;
                    }
                    // flowId and journeyId default to empty strings. The steps must be loaded
                    // before onTriggerEvents is called, here with a null second argument.
                    info.campaignManager.loadMessages(data.optString("flowId", ""), data.optString("journeyId", ""), steps);
                    info.campaignManager.onTriggerEvents(triggerContext.context, null);
                }));
    }
}
