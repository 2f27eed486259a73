/*
 * Runs as the callback that the preceding stage completes. onComplete starts EventPropertiesTask
 * for the widget's texts, and the task's result comes back to onResult on this same object.
 * onResult copies each attribute's name and value into campaign.userAttributes, changing the
 * campaign in place, and only then calls the wrapped callback, which runs even when no attribute
 * was found.
 */
package app.collections;

import app.inapp2.CampaignMessage;
import app.insights.EventPropertiesTask;
import app.storage2.AttributeEntry;

import android.content.Context;
import android.os.AsyncTask;

import java.util.HashMap;
import java.util.List;

/**
 * Last stage of StoryMediaLoader's load chain: reads the stored values of the user attributes
 * that the widget's texts name ({{name}} templates), so that the texts show them
 * (CampaignMessage.userAttributes), then hands on to the caller's callback.
 */
public final class TextAttributesStage implements StoryMediaLoader.StoryCompleteCallback, EventPropertiesTask.ResultListener {
    public final Context context;
    public final List<String> texts;
    public final CampaignMessage campaign;
    public final StoryMediaLoader.StoryCompleteCallback callback;

    public TextAttributesStage(Context context, List texts, CampaignMessage campaign, StoryMediaLoader.StoryCompleteCallback callback) {
        this.context = context;
        this.texts = texts;
        this.campaign = campaign;
        this.callback = callback;
    }

    @Override
    public final void onComplete() {
        // THREAD_POOL_EXECUTOR runs the lookup beside other AsyncTasks instead of queueing it
        // behind them on the default serial executor.
        new EventPropertiesTask(texts, null, this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public final void onResult(HashMap properties, List attributes) {
        for (Object item : attributes) {
            AttributeEntry attribute = (AttributeEntry) item;
            // put replaces any earlier value, so a name that comes twice keeps its last value.
            campaign.userAttributes.put(attribute.attributeName, attribute.attributeValue);
        }
        callback.onComplete();
    }
}
