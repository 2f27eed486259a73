/*
 * Handles a user action from the shown flow step. Events for a campaign other than DialogManager's
 * current one are ignored. Otherwise the pending auto-dismiss task is cancelled, a close dismisses
 * the stored dialog handle, and a close or call to action stops step audio. The action type, value
 * and platform are then resolved, using the root layout's action for an untyped call to action,
 * and each type does its own work: ending or skipping steps, redirects, clipboard, identify,
 * permission and event calls. Lastly the flow is marked inactive unless the action is a REWARD,
 * and a click is tracked whenever a type was resolved.
 */
package app.flows;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.Toast;

import app.actions.PendingAction;
import app.inapp2.CampaignManager;
import app.inapp2.CampaignManager.StepNavigatorRef;
import app.inapp2.CampaignMessage;
import app.inapp2.OverlayLayout;
import app.io.VideoPlayerState;
import plotline.sdk.PlotlineTracker;
import sdk.PermissionNavigator;

import org.json.JSONObject;

public final class FlowActionHandler implements DialogManager.ActionCallback {

    public final Activity activity;
    public final VideoPlayerState audio;
    public final CampaignMessage flowConfig;
    public final DialogManager.DialogCallback listener;

    public FlowActionHandler(VideoPlayerState videoPlayer, CampaignMessage message, DialogManager.DialogCallback callback, Activity activity) {
        this.audio = videoPlayer;
        this.flowConfig = message;
        this.listener = callback;
        this.activity = activity;
    }

    @Override
    public final void onAction(String campaignId, String buttonId, String actionType, String actionValue, String platform, boolean isClose, boolean isCta) {
        String resolvedType = actionType;
        // Only events for DialogManager's current campaign go further; others leave every state
        // untouched.
        if (!campaignId.equals(DialogManager.getCampaignName())) {
            return;
        }
        // This cancels the DelayedTask that FlowResultHandler schedules, so a timed dismiss cannot
        // fire after the user has acted.
        if (DialogManager.getInstance().tracker != null) {
            DialogManager.getInstance().tracker.cancel(true);
        }
        // Only a close dismisses the handle; a failure while dismissing is printed and the action
        // still proceeds.
        if (DialogManager.getInstance().dialogHandle != null && isClose) {
            try {
                DialogManager.getInstance().dialogHandle.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Both a call to action and a close stop audio that FlowResultHandler started.
        if (isCta || isClose) {
            VideoPlayerState videoPlayer = audio;
            if (videoPlayer.playing && videoPlayer.playing) {
                // reset() also stops a player still preparing asynchronously, where stop() throws.
                MediaPlayer mediaPlayer = videoPlayer.player;
                mediaPlayer.reset();
                videoPlayer.playing = false;
            }
        }
        // The active key and source are read only for the click tracking at the end.
        String appId = AppSingleton.getInstance().campaignManager.activeKey;
        CampaignMessage campaignMessage = flowConfig;
        String id = campaignMessage.id;
        String renderedUserId = AppSingleton.getInstance().campaignManager.activeSource;
        String resolvedValue;
        String resolvedPlatform;
        if (actionType == null && isCta) {
            // No explicit action: fall back to the layout's own action
            OverlayLayout overlayLayout = campaignMessage.root;
            PendingAction endAction = overlayLayout.onAction;
            // buttonId is overwritten with the layout action's name, replacing whatever the caller
            // passed.
            buttonId = endAction.name;
            resolvedValue = (String) endAction.value;
            resolvedPlatform = (String) endAction.platform;
            resolvedType = endAction.type;
        } else {
            resolvedValue = actionValue;
            resolvedPlatform = platform;
        }
        // Only an Android reward keeps its value for tracking
        String trackedValue = null;
        // The switch and the click event at the end both use resolvedType, so a layout-derived
        // action is tracked under the layout action's name.
        if (resolvedType != null) {
            // A non-null listener must be a StepNavigatorRef wherever it is cast below.
            DialogManager.DialogCallback actionHandler = listener;
            Activity host = activity;
            boolean callbackAction = false;
            switch (resolvedType) {
                case "REWARD":
                    // A null resolvedPlatform is treated as not Android.
                    if (resolvedValue != null && "ANDROID".equals(resolvedPlatform)) {
                        trackedValue = resolvedValue;
                    }
                    break;
                // Clearing the list and resetting the index ends the remaining steps, and the
                // callback flag is then set as for CALLBACK.
                case "CALLBACKANDEND":
                    if (actionHandler != null) {
                        CampaignManager callbackManager = ((StepNavigatorRef) actionHandler).manager;
                        callbackManager.messages.clear();
                        callbackManager.messageIndex = 0;
                    }
                    callbackAction = true;
                    break;
                case "IDENTIFY_USER":
                    if (resolvedValue != null) {
                        try {
                            // The value must parse as a JSON object; a parse or identify failure
                            // is printed and ignored.
                            AppSingleton.identify(new JSONObject(resolvedValue));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // END only clears the step list and index; the ending itself shows up in the
                // tracked endFlow flag.
                case "END":
                    if (actionHandler != null) {
                        CampaignManager endManager = ((StepNavigatorRef) actionHandler).manager;
                        endManager.messages.clear();
                        endManager.messageIndex = 0;
                    }
                    break;
                case "SKIP":
                    // SKIP needs a non-empty step id and a listener.
                    if (resolvedValue != null && !resolvedValue.equals("") && actionHandler != null) {
                        StepNavigatorRef stepNavigatorRef = (StepNavigatorRef) actionHandler;
                        // The first step whose id matches becomes the current index: for ids [a,
                        // b, c] and value c the index becomes 2. If none matches, the index is
                        // unchanged.
                        for (int i = 0; i < stepNavigatorRef.manager.messages.size(); i++) {
                            if (stepNavigatorRef.manager.messages.get(i).id.equals(resolvedValue)) {
                                stepNavigatorRef.manager.messageIndex = i;
                                break;
                            }
                        }
                    }
                    break;
                // REDIRECTANDEND clears the steps first and then opens the link as REDIRECT does.
                case "REDIRECTANDEND":
                    if (actionHandler != null) {
                        CampaignManager redirectManager = ((StepNavigatorRef) actionHandler).manager;
                        redirectManager.messages.clear();
                        redirectManager.messageIndex = 0;
                    }
                    // falls through to the redirect
                case "REDIRECT":
                    if (resolvedValue != null && "ANDROID".equals(resolvedPlatform)) {
                        try {
                            AppSingleton.getInstance().getClass();
                            AppSingleton.getInstance().getClass();
                            // The value is opened as a URI with ACTION_VIEW only for the Android
                            // platform; if no activity can handle it, the thrown exception is
                            // caught and printed.
                            Intent intent = new Intent("android.intent.action.VIEW");
                            intent.setData(Uri.parse(resolvedValue));
                            host.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case "COPY_TEXT":
                    if (resolvedValue != null) {
                        try {
                            // The value is a JSON object with copyText and copyToast keys. A
                            // missing copyToast throws only after the clipboard has been set, and
                            // 1 is Toast.LENGTH_LONG.
                            JSONObject copyText = new JSONObject(resolvedValue);
                            ((ClipboardManager) host.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("Plotline", copyText.getString("copyText")));
                            Toast.makeText(host, copyText.getString("copyToast"), 1).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case "REQUEST_PUSH_PERMISSION":
                    if (resolvedValue != null) {
                        try {
                            // The request runs only when a value is present, though the value
                            // itself is not passed.
                            PermissionNavigator.requestPushPermission(host);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case "TRACK_EVENT":
                    if (resolvedValue != null) {
                        try {
                            JSONObject obj = new JSONObject(resolvedValue);
                            // eventName is required, while properties is optional and defaults to
                            // an empty object.
                            AppSingleton.logEvent(obj.getString("eventName"), obj.has("properties") ? obj.getJSONObject("properties") : new JSONObject());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // A plain CALLBACK only sets the flag and leaves the step list alone.
                case "CALLBACK":
                    callbackAction = true;
                    break;
                case "REDIRECT_TO_SETTINGS":
                    if (resolvedValue != null) {
                        try {
                            PermissionNavigator.openSettings(host);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                default:
                    break;
            }
            if (callbackAction && resolvedValue != null && "ANDROID".equals(resolvedPlatform)) {
                try {
                    new JSONObject(resolvedValue);
                    AppSingleton.getInstance().getClass();
                    AppSingleton.getInstance().getClass();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Every outcome except REWARD, including an unresolved type, marks the flow inactive.
        if (resolvedType == null || !resolvedType.equals("REWARD")) {
            AppSingleton.getInstance().flowActive = false;
        }
        if (resolvedType != null) {
            boolean endFlow;
            // endFlow is true only for END, REDIRECTANDEND and CALLBACKANDEND, so a REDIRECT is
            // tracked with false.
            if (resolvedType.equals("END") || resolvedType.equals("REDIRECTANDEND") || resolvedType.equals("CALLBACKANDEND")) {
                endFlow = true;
            } else {
                endFlow = false;
            }
            // The click is tracked with the possibly overwritten buttonId and the Android reward
            // value, or null.
            PlotlineTracker.trackFlowEvent(appId, id, renderedUserId, "click", buttonId, endFlow, trackedValue);
        }
    }
}
