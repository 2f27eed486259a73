/*
 * The last step of a media loading chain. It builds the message's root view, puts it in place of
 * whatever the widget held, sizes it to the widget's full width, stores it as the widget's content
 * view and attaches a layout listener. It then reports one show event per campaign. widgetIds is
 * static, so that record is shared by every widget in the process.
 */
package app.mediation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.collections.StoryMediaLoader;
import app.flows.SdkSettings;
import app.flows.WidgetLayoutListener;
import app.inapp2.CampaignMessage;
import app.inapp2.CampaignPayload;
import app.io.ViewFactory;
import plotline.sdk.PlotlineTracker;

/**
 * Draws a widget campaign's message in its widget once its media, fonts, video and texts are
 * loaded (StoryLoadTask starts the load chain with this), and tells Plotline of the first show of
 * each campaign.
 */
public final class StoryItemsCallback implements StoryMediaLoader.StoryCompleteCallback {
    public final SdkSettings widget;
    public final CampaignMessage message;
    public final CampaignPayload payload;

    public StoryItemsCallback(SdkSettings widget, CampaignMessage message, CampaignPayload payload) {
        this.widget = widget;
        this.message = message;
        this.payload = payload;
    }

    @Override
    public final void onComplete() {
        View content = ViewFactory.createRootView(widget.getContext(), message, null);
        // The old views are removed before the null check, so a message whose view cannot be built
        // leaves the widget empty rather than showing stale content.
        widget.removeAllViews();
        if (content == null) {
            return;
        }
        content.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        widget.contentView = content;
        widget.addView(content);
        content.getViewTreeObserver().addOnGlobalLayoutListener(new WidgetLayoutListener(widget));
        // The show is reported once per campaign while the app runs.
        if (SdkSettings.widgetIds.add(payload.campaignId)) {
            // add returns false for an id already in the set, so a second widget showing the same
            // campaign reports nothing.
            PlotlineTracker.trackFlowEvent(payload.campaignId, message.id, null, "show", "", false, null);
        }
    }
}
