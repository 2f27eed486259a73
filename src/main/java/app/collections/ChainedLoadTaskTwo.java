/*
 * Stage two of the story-media load chain: it measures the first video layout before the campaign
 * video is handled. It always builds stage three. With no layouts, stage three runs at once;
 * otherwise a VideoSizeCheckTask downloads that layout's video, reads its size and writes the
 * results into the layout's VideoSettings before calling stage three. Any layouts after the first
 * are not looked at here.
 */
package app.collections;

import app.inapp2.CampaignMessage;
import app.inapp2.OverlayLayout;

import android.content.Context;
import android.os.AsyncTask;

import java.util.List;

/**
 * Second stage of {@link StoryMediaLoader}'s load chain: checks the size of
 * the first video layout, then continues with {@link ChainedLoadTaskThree}.
 */
public final class ChainedLoadTaskTwo implements StoryMediaLoader.StoryCompleteCallback {
    public final Context context;
    /**
     * Must not be null: size() is called on it without a check.
     */
    public final List layouts;
    public final String videoUrl;
    public final CampaignMessage campaign;
    public final List texts;
    public final StoryMediaLoader.StoryCompleteCallback callback;

    public ChainedLoadTaskTwo(Context ctx, List videos, String videoUrl,
                              CampaignMessage storyItem, List texts,
                              StoryMediaLoader.StoryCompleteCallback callback) {
        this.context = ctx;
        this.layouts = videos;
        this.videoUrl = videoUrl;
        this.campaign = storyItem;
        this.texts = texts;
        this.callback = callback;
    }

    @Override
    public final void onComplete() {
        ChainedLoadTaskThree nextStage = new ChainedLoadTaskThree(this.context, this.videoUrl, this.campaign, this.texts, this.callback);
        List videoLayouts = this.layouts;
        // An empty list skips the size check and continues synchronously.
        if (videoLayouts.size() == 0) {
            nextStage.onComplete();
        } else {
            // Only index 0 is checked, so a story with three video layouts measures just the
            // first.
            OverlayLayout itemToLoad = (OverlayLayout) videoLayouts.get(0);
            StoryMediaLoader.VideoSizeCheckTask resizeTask = new StoryMediaLoader.VideoSizeCheckTask();
            resizeTask.mediaItem = itemToLoad;
            resizeTask.context = this.context;
            // These defaults survive if the download or metadata read fails, since the task
            // swallows the exception. onPostExecute then writes width 0, height 0 and playOnLoad
            // TRUE into the layout's VideoSettings.
            resizeTask.width = 0;
            resizeTask.height = 0;
            // Reset to FALSE only when both dimensions fit within the larger of
            // MediaUtils.getMaxVideoSize's two values; for example, a 1080x1920 video against a
            // maximum of 1920 fits.
            resizeTask.exceedsLimit = Boolean.TRUE;
            // Stage three runs from onPostExecute on the main thread, after VideoSettings is
            // updated.
            resizeTask.callback = nextStage;
            resizeTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }
}
