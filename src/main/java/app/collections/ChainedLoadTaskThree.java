/*
 * Stage three of the story-media load chain: it fetches the campaign's own video, when there is
 * one, before text handling. It always creates a TextAttributesStage. That stage is either run
 * directly or handed to a StoryVideoDownloadTask, whose onPostExecute calls it once the download
 * attempt ends. Download errors are swallowed inside that task, so the text stage runs either way.
 * Only a successful download sets the campaign's videoPending flag to false.
 */
package app.collections;

import app.inapp2.CampaignMessage;

import android.content.Context;
import android.os.AsyncTask;


import java.util.List;

/**
 * Third stage of {@link StoryMediaLoader}'s load chain: downloads the
 * campaign video if there is one, then continues with the text stage.
 */
public final class ChainedLoadTaskThree implements StoryMediaLoader.StoryCompleteCallback {
    public final Context context;
    public final String videoUrl;
    public final CampaignMessage campaign;
    /**
     * Text items from the story tree, passed unchanged to TextAttributesStage.
     */
    public final List texts;
    public final StoryMediaLoader.StoryCompleteCallback callback;

    public ChainedLoadTaskThree(Context ctx, String videoUrl, CampaignMessage storyItem,
                                List texts, StoryMediaLoader.StoryCompleteCallback callback) {
        this.context = ctx;
        this.videoUrl = videoUrl;
        this.campaign = storyItem;
        this.texts = texts;
        this.callback = callback;
    }

    @Override
    public final void onComplete() {
        Context context = this.context;
        List texts = this.texts;
        CampaignMessage storyItem = this.campaign;
        StoryMediaLoader.StoryCompleteCallback callback = this.callback;
        // Created up front because both branches continue with it, either now or after the
        // download.
        TextAttributesStage textStage = new TextAttributesStage(context, texts, storyItem, callback);
        // Null and "" both mean "no video", and the chain continues synchronously.
        if (this.videoUrl != null && !this.videoUrl.isEmpty()) {
            StoryMediaLoader.StoryVideoDownloadTask videoTask = new StoryMediaLoader.StoryVideoDownloadTask();
            videoTask.storyItem = this.campaign;
            videoTask.context = this.context;
            // The task calls this from onPostExecute on the main thread, even when the download
            // threw.
            videoTask.callback = textStage;
            videoTask.url = this.videoUrl;
            // The thread pool lets this download run alongside other AsyncTasks rather than queue
            // behind them on the serial executor.
            videoTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            textStage.onComplete();
        }
    }
}
