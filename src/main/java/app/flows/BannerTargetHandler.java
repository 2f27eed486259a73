/*
 * Decides whether a flow step anchored to a target view can be shown. A null target, or one that
 * MediaUtils.isVisibleOnScreen rejects under the campaign's visibility rules, ends with a null
 * result to the FlowResultHandler, which clears the flow's active state. A rejected target also
 * empties the step navigator's message list. A visible target goes to DialogManager.showCampaign
 * with the same action handler, result callback and player state.
 */
package app.flows;

import android.app.Activity;
import android.graphics.RectF;

import app.inapp2.CampaignManager;
import app.inapp2.CampaignManager.StepNavigatorRef;
import app.inapp2.CampaignMessage;
import app.io.MediaUtils;
import app.io.RectCallback;
import app.io.VideoPlayerState;
import app.targets.TargetView;

public final class BannerTargetHandler implements RectCallback {
    public final Activity activity;
    public final DialogManager.ActionCallback actionHandler;
    public final VideoPlayerState audio;
    public final CampaignMessage flowConfig;
    public final DialogManager.DialogCallback listener;
    public final DialogManager.DialogHost resultCallback;

    public BannerTargetHandler(FlowResultHandler resultHandler, VideoPlayerState videoPlayer, CampaignMessage flowConfig, Activity activity, DialogManager.DialogCallback dialogCallback, FlowActionHandler actionHandler) {
        this.resultCallback = resultHandler;
        this.audio = videoPlayer;
        this.flowConfig = flowConfig;
        this.activity = activity;
        this.listener = dialogCallback;
        this.actionHandler = actionHandler;
    }

    @Override
    public final void onRect(TargetView target) {
        if (target == null) {
            ((FlowResultHandler) resultCallback).handleResult(null, audio);
            return;
        }
        // The rectangle is taken with the root layout's offsets before the visibility check.
        RectF rectangle = target.getRect(flowConfig.root.offsetX, flowConfig.root.offsetY);
        target.getRect(flowConfig.root.offsetX, flowConfig.root.offsetY);
        if (MediaUtils.isVisibleOnScreen(activity, rectangle, flowConfig.visibilityRules)) {
            DialogManager.showCampaign(flowConfig, activity, actionHandler, resultCallback, audio);
            return;
        }
        if (listener != null) {
            // Clearing the messages and setting the index to 0 drops the remaining steps. A
            // non-null listener must be a StepNavigatorRef, or this cast throws.
            CampaignManager manager = ((StepNavigatorRef) listener).manager;
            manager.messages.clear();
            manager.messageIndex = 0;
        }
        ((FlowResultHandler) resultCallback).handleResult(null, audio);
    }
}
