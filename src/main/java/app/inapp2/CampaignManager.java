package app.inapp2;

import app.collections.StoryMediaLoader;
import app.flows.AppSingleton;
import app.flows.BannerTargetHandler;
import app.flows.DialogManager;
import app.flows.EventTracker;
import app.flows.FlowActionHandler;
import app.flows.FlowResultHandler;
import app.insights.DecisionBuffer;
import app.insights.DelayedTask;
import app.io.PipManager;
import app.io.RectCallback;
import app.io.VideoPlayerState;
import app.types.DebugLog;
import app.targets.TargetView;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;

import plotline.sdk.PlotlineTracker;

public final class CampaignManager {
    public ConcurrentHashMap<String, DecisionCampaign> campaigns;
    public HashMap<String, Set<String>> eventIndex;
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
        DialogManager.DialogCallback showCallback = new StepNavigatorRef();

        // This check runs after the callback is built but before the showing flag is set. Setting
        // the flag first would make isCampaignShowing() report a show that never started.
        if (AppSingleton.getInstance().isCampaignShowing()) {
            return;
        }

        AppSingleton.getInstance().flowActive = Boolean.TRUE;
        DialogManager.getInstance().bounds = null;

        // Shows the message after its delaySeconds, run on the shared AsyncTask thread pool.
        // Its media loads first (as the widgets' StoryLoadTask loads theirs): its view is built
        // only from loaded media, and a video counts as playable once downloaded and measured.
        // They load once: a step that could not show (its video failed) is tried again at each
        // poll, and then goes straight to its view, so that its tries don't hold the showing flag
        // through a download each (which would make loadMessages drop the next campaigns).
        DelayedTask task = new DelayedTask(() -> {
            if (campaignMessage.mediaLoaded) {
                showStep(activity, campaignMessage, showCallback);
                return;
            }
            StoryMediaLoader.loadStoryItems(activity, campaignMessage, () -> {
                campaignMessage.mediaLoaded = true;
                showStep(activity, campaignMessage, showCallback);
            });
        }, campaignMessage.delaySeconds);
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

        if (AppSingleton.getInstance().isCampaignShowing()) {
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
            if (!currentMessage.triggers.contains(AppSingleton.getInstance().pendingAction)) {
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
        if (AppSingleton.getInstance().isCampaignShowing()) {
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

    /**
     * Shows one step: a step tied to a view (key) waits for that view's rect and shows only when
     * it is on screen; any other step is shown at once. The step becomes the dialog manager's
     * current campaign, so only actions from its views are handled.
     */
    final void showStep(Activity activity, CampaignMessage message, DialogManager.DialogCallback showCallback) {
        DialogManager.getInstance().campaign = message;
        VideoPlayerState audio = new VideoPlayerState();
        FlowResultHandler resultHandler = new FlowResultHandler(showCallback, message);
        FlowActionHandler actionHandler = new FlowActionHandler(audio, message, showCallback, activity);
        if (message.key.isEmpty()) {
            DialogManager.showCampaign(message, activity, actionHandler, resultHandler, audio);
            return;
        }
        PipManager.getInstance().viewFinder.requestPipRect(activity, message.source, message.key,
                new BannerTargetHandler(resultHandler, audio, message, activity, showCallback, actionHandler));
    }

    /**
     * The callback of a shown step: it gives the handlers this manager, and once the step is on
     * screen it advances to the next step and records the show. The tracked flag turns true once
     * the index reaches the end of the list, which marks the last step.
     */
    public final class StepNavigatorRef implements DialogManager.DialogCallback {
        public final CampaignManager manager = CampaignManager.this;

        public final void navigate(String stepId) {
            CampaignMessage nextMessage = currentMessage();
            if (nextMessage != null) {
                messageIndex = messageIndex + 1;
            }
            DebugLog.log();
            PlotlineTracker.trackFlowEvent(activeKey, stepId, activeSource,
                    "show", "", messages.size() == messageIndex.intValue(), null);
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
