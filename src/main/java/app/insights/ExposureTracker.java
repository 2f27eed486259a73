/*
 * Polls the current screen on the main thread to find which campaign anchor views are visible, and
 * reports the result to the campaign manager. trackExposure gathers candidate MediaInfo entries
 * from the current message and from campaigns indexed under this screen. It checks each against
 * its live view, or a cached rect when the view is missing, and passes the visible ones to
 * ExposureResultHandler.onViewsFound. That handler records exposure keys, triggers the manager or
 * dispatches PAGE campaigns, and calls scheduleCheck, which posts trackExposure again after the
 * poll interval. The loop ends on any early return that skips scheduleCheck, such as a changed
 * screen name or stopped being set.
 */
package app.insights;

import app.types.DebugLog;

import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import app.io.MediaInfo;
import app.io.MediaUtils;
import app.io.PipManager;

import app.flows.AppSingleton;
import app.flows.DialogManager;
import app.flows.EventTracker;

import app.io.RectCallback;

import app.inapp2.Campaign;
import app.inapp2.CampaignManager;
import app.inapp2.CampaignMessage;
import app.inapp2.DecisionCampaign;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

public final class ExposureTracker {

    /**
     * Once set, the next poll removes scrollListener from the decor view's observer and returns
     * without rescheduling.
     */
    public boolean stopped;

    /**
     * The screen this tracker polls for; a poll that finds any other current screen returns
     * without rescheduling.
     */
    public String screenName;

    public ScrollListener scrollListener;

    /**
     * Keys from MediaInfo.buildKey of entries reported as loaded; campaign candidates whose key is
     * already here are not checked again on later polls.
     */
    public HashSet<String> exposedKeys;

    /**
     * Candidates are gathered only once more than 500 ms have passed since this time.
     */
    public long lastCheckTime;

    /**
     * Tied to one poll's context and campaign manager; turns the list of visible entries into
     * trigger calls and then schedules the next poll.
     */
    final class ExposureResultHandler {
        private final Context context;
        private final CampaignManager campaignManager;

        ExposureResultHandler(Context context, CampaignManager campaignManager) {
            this.context = context;
            this.campaignManager = campaignManager;
        }

        public final void onViewsFound(ArrayList<MediaInfo> foundInfos) {
            ArrayList pageCampaigns = new ArrayList();
            Iterator it = this.campaignManager.campaigns.entrySet().iterator();
            while (it.hasNext()) {
                DecisionCampaign decisionCampaign = (DecisionCampaign) ((Map.Entry) it.next()).getValue();
                // PAGE campaigns with no conditions and some content are collected first, whatever
                // the found list holds.
                if (decisionCampaign != null && decisionCampaign.triggerType.equals("PAGE") && decisionCampaign.conditions.length() == 0 && decisionCampaign.content != null) {
                    pageCampaigns.add(decisionCampaign);
                }
            }
            Iterator infoIterator = foundInfos.iterator();
            boolean hasLoaded = false;
            while (infoIterator.hasNext()) {
                MediaInfo mediaInfo = (MediaInfo) infoIterator.next();
                if (mediaInfo.loaded) {
                    ExposureTracker.this.exposedKeys.add(mediaInfo.buildKey());
                    hasLoaded = true;
                } else {
                    // An entry not marked loaded is matched back to its campaign by adId through
                    // the singleton's manager; an id with no campaign is dropped.
                    DecisionCampaign matchedCampaign = (DecisionCampaign) AppSingleton.getInstance().campaignManager.campaigns.get(mediaInfo.adId);
                    if (matchedCampaign != null) {
                        pageCampaigns.add(matchedCampaign);
                    }
                }
            }
            // A loaded entry wins: the manager gets onTriggerEvents and the PAGE list is not
            // dispatched for this poll, so one loaded message plus two PAGE campaigns gives only
            // the onTriggerEvents call.
            if (hasLoaded) {
                AppSingleton.getInstance().campaignManager.onTriggerEvents(this.context, null);
            } else if (pageCampaigns.size() > 0) {
                pageCampaigns.size();
                DebugLog.log();
                // The PAGE campaigns of this screen go on to be dispatched.
                EventTracker.dispatchTriggers(pageCampaigns, ExposureTracker.this.screenName, new HashSet<>(), null, this.context);
            }
            // Reached on every path, including an empty found list, which keeps polling alive.
            ExposureTracker.this.scheduleCheck(this.context);
            if (foundInfos.size() > 0) {
                JSONArray jSONArray = new JSONArray();
                Iterator logIterator = foundInfos.iterator();
                while (logIterator.hasNext()) {
                    MediaInfo loggedInfo = (MediaInfo) logIterator.next();
                    jSONArray.put(loggedInfo.network + "," + loggedInfo.format);
                }
                jSONArray.toString();
                DebugLog.log();
            }
        }
    }

    /**
     * Before the SDK is initialized the poll only reschedules itself; with events disabled, or
     * with no screen, activity or fragment stack, it returns and polling stops.
     */
    public final void trackExposure(Context context) {
        if (AppSingleton.getInstance().isInitialized) {
            if (!AppSingleton.getInstance().enableEvents) {
                return;
            }
            String screen = AppSingleton.getInstance().screenName;
            Activity activity = AppSingleton.getInstance().getCurrentActivity();
            ArrayList screenStack = AppSingleton.getInstance().getFragments();
            DebugLog.log();
            if (!(screen == null || activity == null || screenStack == null)) {

                if (!screen.equals(this.screenName)) {
                    return;
                }
                // The return here without scheduleCheck is what ends the polling once stopped is
                // set.
                if (this.stopped) {
                    try {
                        activity.getWindow().getDecorView().getViewTreeObserver().removeOnScrollChangedListener(this.scrollListener);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                CampaignManager cm = AppSingleton.getInstance().campaignManager;
                ArrayList mediaInfos = new ArrayList();
                // While a campaign is showing, or within 500 ms of lastCheckTime, no candidates
                // are gathered and mediaInfos stays empty.
                if (!AppSingleton.getInstance().isCampaignShowing() && System.currentTimeMillis() - this.lastCheckTime > 500) {
                    CampaignMessage message = cm.currentMessage();
                    // A current message with no screens and no view id is tied to no view, so the
                    // manager is triggered at once and the poll ends after rescheduling.
                    if (message != null && message.screens.size() == 0 && message.viewId.isEmpty()) {
                        AppSingleton.getInstance().campaignManager.onTriggerEvents(context, null);
                        scheduleCheck(context);
                        return;
                    }
                    // A message for this screen with a view id is checked as an entry marked
                    // loaded, which later routes it to onTriggerEvents rather than to dispatch.
                    if (message != null && message.screens.contains(screen) && !message.viewId.isEmpty()) {
                        MediaInfo messageInfo = new MediaInfo(message.id, screen, message.viewTag, message.viewId, message.visibilityRules);
                        messageInfo.loaded = true;
                        mediaInfos.add(messageInfo);
                    }
                    Set<String> campaignIds = new HashSet<>();
                    // eventIndex maps a screen name to campaign ids; PAGE campaigns are left to
                    // the handler and are not checked against views here.
                    if (cm.eventIndex.containsKey(screen)) {
                        campaignIds = (Set) cm.eventIndex.get(screen);
                    }
                    if (campaignIds != null && campaignIds.size() > 0) {
                        for (String campaignId : campaignIds) {
                            DecisionCampaign decisionCampaign = (DecisionCampaign) cm.campaigns.get(campaignId);
                            if (decisionCampaign != null && !decisionCampaign.triggerType.equals("PAGE")) {
                                MediaInfo campaignInfo = new MediaInfo(decisionCampaign.campaignId, screen, decisionCampaign.viewTag, decisionCampaign.viewId, decisionCampaign.bounds);
                                if (!this.exposedKeys.contains(campaignInfo.buildKey())) {
                                    mediaInfos.add(campaignInfo);
                                }
                            }
                        }
                    }
                } else if (AppSingleton.getInstance().isCampaignShowing()) {
                    // While a campaign is showing, the open message's anchor is requested again so
                    // anchorMoved can close it if its view moved; PIP types are requested even
                    // without a view id.
                    CampaignMessage currentMessage = DialogManager.getInstance().campaign;
                    if (currentMessage != null && CampaignMessage.PIP_TYPES.contains(currentMessage.type)) {
                        PipManager.getInstance().viewFinder.requestPipRect(AppSingleton.getInstance().getCurrentActivity(), currentMessage.viewTag, currentMessage.viewId, anchorMoved(currentMessage));
                    } else if (currentMessage != null && !currentMessage.viewId.isEmpty()) {
                        PipManager.getInstance().viewFinder.requestPipRect(AppSingleton.getInstance().getCurrentActivity(), currentMessage.viewTag, currentMessage.viewId, anchorMoved(currentMessage));
                    }
                }
                // A showing campaign ends the poll here after rescheduling, so no exposure is
                // reported while one is on screen.
                if (AppSingleton.getInstance().isCampaignShowing()) {
                    scheduleCheck(context);
                    return;
                }
                if (mediaInfos.size() > 0) {
                    JSONArray jSONArray = new JSONArray();
                    Iterator it = mediaInfos.iterator();
                    while (it.hasNext()) {
                        MediaInfo loggedInfo = (MediaInfo) it.next();
                        jSONArray.put(loggedInfo.network + "," + loggedInfo.format);
                    }
                    jSONArray.toString();
                    DebugLog.log();
                }
                ExposureResultHandler resultHandler = new ExposureResultHandler(context, cm);
                ArrayList<MediaInfo> visibleInfos = new ArrayList<>();
                // With no candidates the handler still runs, which reschedules and may dispatch
                // PAGE campaigns.
                if (mediaInfos.size() == 0) {
                    resultHandler.onViewsFound(visibleInfos);
                } else {
                    for (MediaInfo mediaInfo : (ArrayList<MediaInfo>) mediaInfos) {
                        String format = mediaInfo.format;
                        String network = mediaInfo.network;
                        // A candidate reaches visibleInfos only if it passes every check below;
                        // any failed check skips it with continue.
                        View view = DialogManager.findScreenView(activity, format, network);
                        JSONArray bounds = mediaInfo.segments;
                        if (view == null) {
                            // Fall back to the last known bounds of the view, if recent enough
                            HashMap boundsCache = AppSingleton.getInstance().viewBoundsCache;
                            String cachedScreen = AppSingleton.getInstance().screenName;
                            // The cache is keyed by the singleton's current screen name and the
                            // entry's network, and holds a rect paired with a time in ms.
                            if (!boundsCache.containsKey(new Pair<>(cachedScreen, network))) {
                                continue;
                            }
                            HashMap boundsCache2 = AppSingleton.getInstance().viewBoundsCache;
                            String cachedScreen2 = AppSingleton.getInstance().screenName;
                            Pair pair = (Pair) boundsCache2.get(new Pair<>(cachedScreen2, network));
                            // An entry stamped within the last 500 ms, or whose rect fails
                            // isVisibleOnScreen against the segments, is skipped; only an older
                            // cached rect that passes counts as visible.
                            if ((Long) pair.second >= System.currentTimeMillis() - 500L
                                    || !MediaUtils.isVisibleOnScreen(activity, (RectF) pair.first, bounds)) {
                                continue;
                            }
                        } else {
                            try {
                                // The node is recycled right after its visible-to-user flag is
                                // read, and the flag decides visibility below.
                                AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain();
                                view.onInitializeAccessibilityNodeInfo(info);
                                boolean visibleToUser = info.isVisibleToUser();
                                info.recycle();
                                DebugLog.log();
                                // With segments, the view's on-screen rect, padded by zero dp
                                // here, must also pass isVisibleOnScreen; without segments only
                                // the flag and the view's size are checked.
                                if (visibleToUser && bounds != null) {
                                    RectF viewRect = MediaUtils.getRectOnScreen(view);
                                    RectF rectCopy = new RectF(viewRect);
                                    float padding = 0;
                                    float left = rectCopy.left - MediaUtils.dpToPx(padding);
                                    float top = MediaUtils.dpToPx(padding) + rectCopy.top;
                                    float right = rectCopy.right - MediaUtils.dpToPx(padding);
                                    float bottom = MediaUtils.dpToPx(padding) + rectCopy.bottom;
                                    if (!MediaUtils.isVisibleOnScreen(activity, new RectF(left, top, right, bottom), bounds)) {
                                        DebugLog.log();
                                        continue;
                                    }
                                }
                                // A view with zero width or height is skipped even when it is
                                // reported visible.
                                if (view.getWidth() == 0) {
                                    continue;
                                }
                                if (view.getHeight() == 0 || !visibleToUser) {
                                    continue;
                                }
                            } catch (Exception e) {
                                // An exception while measuring skips only this candidate; the rest
                                // of the poll goes on.
                                e.printStackTrace();
                                continue;
                            }
                        }
                        visibleInfos.add(mediaInfo);
                    }
                    resultHandler.onViewsFound(visibleInfos);
                }
                return;
            }
            return;
        }
        scheduleCheck(context);
    }

    /**
     * For a step shown against a view: once the view's rect no longer matches the rect the step
     * was placed at (or the view is gone), the step is closed, since it would point at nothing.
     */
    static RectCallback anchorMoved(final CampaignMessage message) {
        // The target's rect, offset by the message root's offsetX and offsetY, is compared with
        // the rect the dialog was placed at; a null target counts as moved, and nothing happens
        // when no bounds are stored or the dialog is not showing.
        return target -> {
            try {
                RectF bounds = DialogManager.getInstance().bounds;
                if (bounds != null) {
                    RectF now = target == null ? null : target.getRect(message.root.offsetX, message.root.offsetY);
                    if ((now == null || !now.equals(bounds)) && DialogManager.getInstance().dialogHandle.isShowing()) {
                        DialogManager.getInstance().dialogHandle.dismiss();
                    }
                }
            } catch (Exception e) {
                // Any failure here is only printed, so a bad layout never breaks the poll.
                e.printStackTrace();
            }
        };
    }

    public final void scheduleCheck(final Context context) {
        // Each call posts one delayed run of trackExposure on the main looper; with pollIntervalMs
        // 1000 a poll that always reschedules runs about once a second.
        new Handler(Looper.getMainLooper()).postDelayed(() -> trackExposure(context), (long) AppSingleton.getInstance().pollIntervalMs);
    }
}
