/*
 * Stage one of the story-media load chain: it carries everything the later stages need and, when
 * run, builds stage two before deciding what to do. If there are font configs, only the first is
 * handed to FontLoader together with a FontChainCallback that holds the full list and stage two.
 * If there are none, stage two runs at once. The stages then follow in order: fonts, the first
 * video layout's size check, the campaign video download, and finally TextAttributesStage.
 */
package app.collections;

import app.inapp2.ActionConfig;
import app.inapp2.CampaignMessage;

import android.content.Context;


import java.util.ArrayList;
import java.util.List;

/**
 * First stage of {@link StoryMediaLoader}'s load chain: loads the first font
 * config, then continues with {@link ChainedLoadTaskTwo}.
 */
public final class ChainedLoadTaskOne implements StoryMediaLoader.StoryCompleteCallback {
    /**
     * Kept as the Context for stage two, the font load and FontChainCallback.
     */
    public final Context context;
    /**
     * ActionConfig entries; a null or empty list skips the font step entirely.
     */
    public final List fontConfigs;
    public final List videoLayouts;
    public final String videoUrl;
    public final CampaignMessage campaign;
    public final List texts;
    /**
     * Not called here; it is passed down stage by stage until it reaches TextAttributesStage.
     */
    public final StoryMediaLoader.StoryCompleteCallback callback;

    public ChainedLoadTaskOne(Context ctx, ArrayList fonts, ArrayList videos,
                              String videoUrl, CampaignMessage storyItem,
                              ArrayList texts, StoryMediaLoader.StoryCompleteCallback callback) {
        this.context = ctx;
        this.fontConfigs = fonts;
        this.videoLayouts = videos;
        this.videoUrl = videoUrl;
        this.campaign = storyItem;
        this.texts = texts;
        this.callback = callback;
    }

    @Override
    public final void onComplete() {
        List texts = this.texts;
        StoryMediaLoader.StoryCompleteCallback callback = this.callback;
        Context context = this.context;
        List videoLayouts = this.videoLayouts;
        String videoUrl = this.videoUrl;
        CampaignMessage storyItem = this.campaign;
        // Built first so both branches below continue with the same stage-two object.
        ChainedLoadTaskTwo nextStage = new ChainedLoadTaskTwo(context, videoLayouts, videoUrl, storyItem, texts, callback);
        List fontConfigs = this.fontConfigs;
        // Null and empty are treated alike, so a story without fonts goes straight on.
        if (fontConfigs != null && fontConfigs.size() != 0) {
            ActionConfig itemToLoad = (ActionConfig) fontConfigs.get(0);
            // FontChainCallback gets the whole list as well as the item being loaded, along with
            // the next stage; FontLoader hands it the Typeface, or null on failure.
            FontLoader.FontLoadCallback callback_wrapper = new FontChainCallback(fontConfigs, itemToLoad, context, nextStage);
            FontLoader.loadTypeface(context, itemToLoad, callback_wrapper);
        } else {
            // Runs synchronously on the current thread, with no async hop.
            nextStage.onComplete();
        }
    }
}
