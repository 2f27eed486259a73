/*
 * Routes a tracked event from intake to campaign dispatch, with all shared state kept on the
 * AppSingleton instance. track queues the event while the SDK is uninitialized. Once initialized,
 * it registers the event name and property keys with the backend, expands the name into extra
 * trigger keys through stored filters, and forwards those keys to analytics and a background
 * record task. It then gathers campaigns from three event indexes for an eligibility check with an
 * EventsCallback. dispatchTriggers merges the chosen campaigns' conditions and hands them to a
 * background EventPropertiesTask, whose TriggerListener carries dispatch on. findActivity and
 * getResumedActivity resolve an Activity from a Context.
 */
package app.flows;

import app.types.DebugLog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.AsyncTask;
import android.util.Pair;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import app.callbacks.ResponseCallback;

import triggers.TriggerContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.inapp2.StudyCampaign;
import app.inapp2.Campaign;
import app.inapp2.DecisionCampaign;
import app.inapp2.JourneyCampaign;
import app.inapp2.TrackedEvent;

import listeners.TriggerListener;

import app.insights.EventBatcher;
import app.insights.EventPropertiesTask;
import app.insights.FilterMatcher;

import app.storage2.UserEventRecordTask;

import app.collections.CollectionUtils;
import app.collections.JsonUtils;

import plotline.sdk.ApiClientFactory;
import plotline.sdk.PlotlineApi;
import plotline.sdk.PlotlineTracker;

/**
 * Tracks events and dispatches the campaigns they trigger.
 * Contains logic for triggering events, checking eligibility, and dispatching campaigns.
 */
public final class EventTracker {
    /**
     * Walks down ContextWrapper layers through getBaseContext until an Activity appears. It
     * returns null for a null context or when the chain ends at a context that is not a wrapper.
     */
    public static Activity findActivity(Context context) {
        Context ctx = context;
        while (ctx instanceof ContextWrapper) {
            if (ctx instanceof Activity) {
                return (Activity) ctx;
            }
            ctx = ((ContextWrapper) ctx).getBaseContext();
        }
        return null;
    }

    /**
     * Track an event with optional properties.
     */
    public static void track(String eventName, JSONObject properties) {
        // properties is reassigned to the result of JsonUtils.copy, and every later step,
        // including the queued pair and the background tasks, uses that result rather than the
        // caller's object.
        properties = JsonUtils.copy(properties);
        Pair<String, JSONObject> eventData = new Pair<>(eventName, properties);

        // Before initialization the pair is only queued: no registration, filtering, analytics or
        // dispatch happens in this call.
        if (!AppSingleton.getInstance().isInitialized) {
            AppSingleton pendingHolder = AppSingleton.getInstance();
            try {
                // Queue the event until the SDK is ready, dropping the oldest beyond 100 entries
                if (pendingHolder.pendingEvents.size() >= 100) {
                    // At 100 queued entries, index 0 is the oldest and is dropped, so after the
                    // add the size is back to 100.
                    pendingHolder.pendingEvents.remove(0);
                }
                pendingHolder.pendingEvents.add(eventData);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        AppSingleton sdk = AppSingleton.getInstance();
        // The key set starts with the event name and later gains matched filter names; being a
        // set, a filter name equal to the event name adds nothing.
        Set<String> triggeredKeys = new HashSet<>();
        triggeredKeys.add(eventName);
        // Registration only happens when events are enabled and the name is not blocked, but
        // everything after this block runs either way.
        if (sdk.enableEvents) {
            if (!sdk.blockedKeys.contains(eventName)) {
                ArrayList<String> propertyKeys = new ArrayList<>();
                if (properties != null) {
                    Iterator<String> keys = properties.keys();
                    while (keys.hasNext()) {
                        propertyKeys.add(keys.next());
                    }
                }
                // The call is enqueued with a ResponseCallback, so track does not wait on the
                // network; only property keys, never their values, go into the payload.
                PlotlineApi client = ApiClientFactory.getShortTimeoutClient().create(PlotlineApi.class);
                AppSingleton sdkInstance = AppSingleton.getInstance();
                JSONObject eventJson = new JSONObject();
                try {
                    eventJson.put("eventName", eventName);
                    JSONArray keysArray = new JSONArray();
                    for (String key : propertyKeys) {
                        keysArray.put(key);
                    }
                    eventJson.put("propertyKeys", keysArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                client.registerEvent(
                    sdkInstance.apiKey,
                    (String) sdkInstance.deviceInfo.a,
                    "en",
                    (String) sdkInstance.deviceInfo.d,
                    (String) sdkInstance.deviceInfo.e,
                    (String) sdkInstance.deviceInfo.b,
                    sdkInstance.getTestUser(),
                    eventJson.toString()
                ).enqueue(new ResponseCallback());
            }
        }
        // pendingPayloads maps an event name to filter objects, and each filter matching the
        // properties adds its "name" as a trigger key. For example, "purchase" with filters
        // "small" and "big" where only "big" matches gives {purchase, big}. A filter without
        // "name" throws, is logged, and the loop continues.
        if (properties != null && sdk.pendingPayloads.size() > 0) {
            ArrayList<JSONObject> filters = sdk.pendingPayloads.get(eventName);
            if (filters != null && filters.size() > 0) {
                ArrayList<String> matchedNames = new ArrayList<>();
                for (JSONObject filter : filters) {
                    try {
                        if (FilterMatcher.matchesFilters(filter, properties)) {
                            matchedNames.add(filter.getString("name"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                triggeredKeys.addAll(matchedNames);
            }
        }
        // The campaign manager sees the full key set, with a null first argument, before any
        // analytics or dispatch work.
        AppSingleton.getInstance().campaignManager.onTriggerEvents(null, triggeredKeys);

        // Keys listed in eventNames are sent together through PlotlineTracker.trackEvents. Other
        // keys go one at a time to EventBatcher, and only when pendingAction is "ALL". Properties
        // are attached only to the key equal to the original event name, so derived filter keys
        // carry none.
        if (AppSingleton.getInstance().pendingAction.equals("ALL") || AppSingleton.getInstance().eventNames.size() > 0) {
            JSONArray eventsArray = new JSONArray();
            try {
                for (String key : triggeredKeys) {
                    JSONObject eventJson = new JSONObject();
                    eventJson.put("eventName", key);
                    if (properties != null && eventName.equals(key)) {
                        eventJson.put("properties", properties);
                    }
                    if (AppSingleton.getInstance().eventNames.contains(key)) {
                        eventsArray.put(eventJson);
                    } else if (AppSingleton.getInstance().pendingAction.equals("ALL")) {
                        TrackedEvent eventDataObj = new TrackedEvent();
                        // Defaults to an empty object so batched events without properties still
                        // hold a non-null properties value.
                        eventDataObj.properties = new JSONObject();
                        try {
                            eventDataObj.name = eventJson.getString("eventName");
                            if (eventJson.has("properties")) {
                                eventDataObj.properties = eventJson.getJSONObject("properties");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        EventBatcher.addEvent(eventDataObj);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (eventsArray.length() > 0) {
                PlotlineTracker.trackEvents(eventsArray);
            }
        }

        // The record task runs on the shared thread pool and receives the original name, every
        // trigger key and the properties.
        UserEventRecordTask recordTask = new UserEventRecordTask();
        recordTask.targetKey = eventName;
        recordTask.keys = triggeredKeys;
        recordTask.extraData = properties;
        recordTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);

        // Each of the three indexes maps a trigger key to campaign ids. The HashSets merge ids
        // reached through several keys so each campaign is looked up once.
        HashSet<String> viewCampaignIds = new HashSet<>();
        for (String key : triggeredKeys) {
            if (((Map) sdk.dispatcher.eventIndex).containsKey(key)) {
                Set<String> ids = (Set<String>) ((Map) sdk.dispatcher.eventIndex).get(key);
                if (ids != null) {
                    viewCampaignIds.addAll(ids);
                }
            }
        }

        HashSet<String> decisionCampaignIds = new HashSet<>();
        for (String key : triggeredKeys) {
            if (sdk.campaignManager.eventIndex.containsKey(key)) {
                Set<String> ids = sdk.campaignManager.eventIndex.get(key);
                if (ids != null) {
                    decisionCampaignIds.addAll(ids);
                }
            }
        }

        HashSet<String> journeyCampaignIds = new HashSet<>();
        for (String key : triggeredKeys) {
            if (sdk.cache.eventIndex.containsKey(key)) {
                Set<String> ids = sdk.cache.eventIndex.get(key);
                if (ids != null) {
                    journeyCampaignIds.addAll(ids);
                }
            }
        }

        // Campaigns are collected as decision, then study, then journey; order within each group
        // follows HashSet iteration. Ids with no stored campaign are skipped.
        ArrayList<Campaign> eligibleCampaigns = new ArrayList<>();
        if (decisionCampaignIds.size() > 0) {
            for (String key : decisionCampaignIds) {
                DecisionCampaign campaign = sdk.campaignManager.campaigns.get(key);
                if (campaign == null) continue;
                // Decision campaigns triggered by "ELEMENT" are left out of event-driven
                // eligibility.
                if (campaign.triggerType.equals("ELEMENT")) continue;
                eligibleCampaigns.add(campaign);
            }
        }
        if (viewCampaignIds.size() > 0) {
            for (String key : viewCampaignIds) {
                StudyCampaign campaign = (StudyCampaign) ((Map) sdk.dispatcher.studies).get(key);
                if (campaign == null) continue;
                eligibleCampaigns.add(campaign);
            }
        }
        if (journeyCampaignIds.size() > 0) {
            for (String key : journeyCampaignIds) {
                JourneyCampaign campaign = sdk.cache.journeys.get(key);
                if (campaign == null) continue;
                eligibleCampaigns.add(campaign);
            }
        }
        // The eligibility check only starts when at least one campaign was found. The callback
        // gets the event name, all keys and the properties for the dispatch that follows.
        if (eligibleCampaigns.size() > 0) {
            eligibleCampaigns.size();
            DebugLog.trace();
            Campaign.checkEligibility(eligibleCampaigns, new EventsCallback(eventName, triggeredKeys, properties));
        }
    }

    /**
     * Returns the activity behind the given context (or the SDK context), or null when it is
     * a FragmentActivity that is neither started nor resumed.
     */
    public static Activity getResumedActivity(Context context) {
        // A null context falls back to the SDK's current activity.
        Activity activity = context != null
            ? findActivity(context)
            : findActivity(AppSingleton.getInstance().getCurrentActivity());
        // Only FragmentActivity instances are checked against their lifecycle; any other Activity
        // is returned as found. A FragmentActivity in the CREATED state yields null.
        if (activity != null && (activity instanceof FragmentActivity)) {
            Lifecycle.State state = ((FragmentActivity) activity).getLifecycle().getCurrentState();
            if (state != Lifecycle.State.RESUMED && state != Lifecycle.State.STARTED) {
                return null;
            }
        }
        return activity;
    }

    /**
     * Accepts the list of campaigns to dispatch and the view context.
     */
    public static void dispatchTriggers(List<Campaign> campaigns, String tag, Set<String> triggerKeys, JSONObject properties, Context viewContext) {
        // An empty list returns before any client is created or task is started.
        if (campaigns.isEmpty()) return;
        // The TriggerContext carries the view context and the incoming trigger keys.
        TriggerContext triggerContext = new TriggerContext(viewContext, triggerKeys);
        PlotlineApi selectionClient = ApiClientFactory.getShortTimeoutClient().create(PlotlineApi.class);
        AppSingleton info = AppSingleton.getInstance();
        Set<String> allTriggerKeys = new HashSet<>();
        HashMap<String, Set<String>> conditions = new HashMap<>();
        for (Campaign campaign : campaigns) {
            // allTriggerKeys becomes the union of every campaign's trigger events, sent once to
            // the task.
            allTriggerKeys.addAll(campaign.triggerEvents);
            HashMap<String, Set<String>> normalizedCampaignConditions = new HashMap<>();
            JSONObject conditionsJson = campaign.conditions;
            Iterator<String> conditionKeys = conditionsJson.keys();
            while (conditionKeys.hasNext()) {
                String key = conditionKeys.next();
                try {
                    // A condition value that is not a JSON array throws, is logged, and that key
                    // is skipped for this campaign only.
                    JSONArray values = conditionsJson.getJSONArray(key);
                    Set<String> valuesSet = new HashSet<>(CollectionUtils.parseStrings(values));
                    normalizedCampaignConditions.put(key, valuesSet);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Merge this campaign's conditions into the combined map
            for (Map.Entry<String, Set<String>> entry : normalizedCampaignConditions.entrySet()) {
                String key = entry.getKey();
                Set<String> values = entry.getValue();
                // Values for the same key are unioned across campaigns. For example, A
                // {"plan":["pro"]} and B {"plan":["free"],"country":["IN"]} merge to
                // {"plan":{pro,free},"country":{IN}}.
                if (conditions.containsKey(key)) {
                    conditions.get(key).addAll(values);
                } else {
                    conditions.put(key, new HashSet<>(values));
                }
            }
        }
        // The task receives the keys as a list plus the merged conditions. Its TriggerListener
        // keeps the original campaigns, tag, properties, client, singleton and trigger context.
        // Running on the thread pool lets dispatchTriggers return at once.
        EventPropertiesTask propertiesTask = new EventPropertiesTask(
            new ArrayList<>(allTriggerKeys),
            conditions,
            new TriggerListener(campaigns, tag, properties, selectionClient, info, triggerContext)
        );
        propertiesTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }
}
