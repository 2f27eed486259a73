package app.inapp2;

import app.analytics.FlowTracker;
import app.callbacks2.ShowTask;
import app.flows.AppSingleton;
import app.flows.DialogManager;
import app.flows.EventTracker;
import app.insights.DecisionBuffer;
import app.insights.DelayedTask;
import app.io.PipManager;
import app.io.RectCallback;
import app.types.DebugLog;
import app.views.TargetView;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.internal.ads.y7_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;

public final class CampaignManager {
    public ConcurrentHashMap campaigns;
    public HashMap eventIndex;
    public ArrayList<CampaignMessage> messages;
    public Integer messageIndex;
    public String activeKey;
    public String activeSource;

    /**
     * Shows the message at messageIndex unless a show is already active. The callback advances the
     * index, so each message is shown at most once per loaded list.
     */
    public final void showCurrent(Activity activity) {
        CampaignMessage campaignMessage = currentMessage();
        if (campaignMessage == null) {
            return;
        }

        DebugLog.log();
        DialogManager.DialogCallback showCallback = new DialogManager.DialogCallback() {
            @Override
            public final void onResult(String result) {
                CampaignMessage nextMessage = currentMessage();
                if (nextMessage != null) {
                    // Increments through y7_2.d. The tracked flag below becomes true once the
                    // index reaches messages.size(), which marks the last message.
                    messageIndex = y7_2.d(messageIndex, 1);
                }
                DebugLog.log();
                FlowTracker.trackFlowEvent(activeKey, result, activeSource,
                        "show", "", messages.size() == messageIndex.intValue(), null);
            }
        };

        // This check runs after the callback is built but before the showing flag is set. Setting
        // the flag first would make isActive() report a show that never started.
        if (AppSingleton.get().isActive()) {
            return;
        }

        AppSingleton.get().showing = Boolean.TRUE;
        DialogManager.getInstance().points = null;

        // Shows the message after its delaySeconds, run on the shared AsyncTask thread pool.
        DelayedTask task = new DelayedTask(new ShowTask(9, activity, campaignMessage, showCallback), campaignMessage.delaySeconds);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * A null triggeredEvents means "check the pending message itself" rather than "match these
     * events". An untriggered, keyless message is shown at once. Keyed messages wait for a view
     * rect.
     */
    public final void onTriggerEvents(final Context context, Set<String> triggeredEvents) {
        Activity activity = EventTracker.getResumedActivity(context);
        if (activity == null) {
            return;
        }

        if (AppSingleton.get().isActive()) {
            return;
        }

        final CampaignMessage currentMessage = currentMessage();
        if (currentMessage != null && currentMessage.triggers.size() == 0 && currentMessage.key.isEmpty() && triggeredEvents == null) {
            showCurrent(activity);
            return;
        }
        if (currentMessage == null || currentMessage.triggers.size() == 0) {
            return;
        }

        final String eventKey = currentMessage.key;
        if (triggeredEvents != null) {
            if (!eventKey.isEmpty()) {
                return;
            }

            // Intersects on a copy so the message's own trigger list is not changed. For example,
            // triggers {a,b} with events {b,c} leave {b}, so the message is shown.
            HashSet<String> common = new HashSet<>(currentMessage.triggers);
            common.retainAll(triggeredEvents);
            if (common.isEmpty()) {
                return;
            }

            showCurrent(activity);
        } else {
            if (eventKey.isEmpty()) {
                return;
            }

            // Only the trigger name held in AppSingleton can start a keyed message.
            if (!currentMessage.triggers.contains(AppSingleton.get().triggerName)) {
                return;
            }

            RectCallback rectCallback = new RectCallback() {
                @Override
                public final void onRect(TargetView target) {
                    if (target != null) {
                        showCurrent(activity);
                    }
                }
            };

            // The message is shown only when a non-null target view comes back for this source and
            // key.
            PipManager.getInstance().viewFinder.requestPipRect(activity, currentMessage.source, eventKey, rectCallback);
        }
    }

    /**
     * Removes the campaign from every event set in eventIndex. The campaign itself is dropped from
     * campaigns only when it has no trigger events.
     */
    public final void removeCampaign(String campaignId) {
        if (campaignId == null || !campaigns.containsKey(campaignId)) {
            return;
        }

        DecisionCampaign campaign = (DecisionCampaign) campaigns.get(campaignId);
        if (campaign == null || campaign.triggerEvents == null) {
            return;
        }

        for (String event : (ArrayList<String>) campaign.triggerEvents) {
            if (eventIndex.containsKey(event) && ((Set) eventIndex.get(event)).contains(campaign.campaignId)) {
                ((Set) eventIndex.get(event)).remove(campaign.campaignId);
            }
        }

        if (campaign.triggerEvents.size() == 0) {
            campaigns.remove(campaignId);
        }
    }

    public final void loadMessages(String key, String source, JSONArray messageArray) {
        if (AppSingleton.get().isActive()) {
            return;
        }

        // Keeps a list that is still in progress when the same key is loaded again. For example,
        // with size 3 and index 1 the reload is ignored, while index 3 (finished) allows it.
        if (messages.size() > messageIndex && activeKey.equals(key)) {
            return;
        }

        messages.clear();

        messageIndex = 0;
        activeKey = key;
        activeSource = source;

        for (int i = 0; i < messageArray.length(); i++) {
            try {
                CampaignMessage message = new CampaignMessage(messageArray.getJSONObject(i));
                // Entries that are invalid or fail to parse are skipped, so indexes can differ
                // from those in the JSON array.
                if (message.valid) {
                    messages.add(message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Indexes each complete campaign by its trigger events. Entries with a missing field or an
     * empty id are dropped without notice.
     */
    public final void loadCampaigns(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            try {
                DecisionCampaign decisionCampaign = new DecisionCampaign(array.getJSONObject(i));
                if (decisionCampaign.campaignId == null
                        || decisionCampaign.triggerEvents == null
                        || decisionCampaign.userFilters == null
                        || decisionCampaign.decisionType == null
                        || decisionCampaign.decisions == null
                        || decisionCampaign.campaignId.equals("")) {
                    continue;
                }

                campaigns.put(decisionCampaign.campaignId, decisionCampaign);
                for (String event : (ArrayList<String>) decisionCampaign.triggerEvents) {
                    if (!eventIndex.containsKey(event)) {
                        eventIndex.put(event, new HashSet<>());
                    }
                    ((Set) eventIndex.get(event)).add(decisionCampaign.campaignId);
                }
                if (decisionCampaign.decisionType.equals("DECISION")) {
                    DecisionBuffer.addDecision(decisionCampaign);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public final CampaignMessage currentMessage() {
        // Returns null when the list is exhausted or not set up. Callers treat null as nothing to
        // show.
        if (messages == null || messageIndex == null || messages.size() <= messageIndex) {
            return null;
        }

        return messages.get(messageIndex);
    }
}
