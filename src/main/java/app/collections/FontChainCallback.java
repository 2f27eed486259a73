/*
 * Every callback in one chain shares the same list object, and each removes its own config before
 * starting the next one, so fonts load strictly one at a time in list order and the list is empty
 * when the next stage runs. With configs A, B and C: A's callback removes A and loads B, B's
 * removes B and loads C, and C's finds the list empty and calls onComplete exactly once.
 */
package app.collections;

import app.inapp2.ActionConfig;

import android.content.Context;
import android.graphics.Typeface;

import java.util.List;

/**
 * Loads a story widget's fonts one after another (ChainedLoadTaskOne starts with the first):
 * when one is loaded, or could not be, it leaves the list and the next one loads; after the last,
 * the next stage of the load chain runs.
 */
public final class FontChainCallback implements FontLoader.FontLoadCallback {
    public final List fontConfigs;
    public final ActionConfig loaded;
    public final Context context;
    public final StoryMediaLoader.StoryCompleteCallback nextStage;

    public FontChainCallback(List fontConfigs, ActionConfig loaded, Context context, StoryMediaLoader.StoryCompleteCallback nextStage) {
        this.fontConfigs = fontConfigs;
        this.loaded = loaded;
        this.context = context;
        this.nextStage = nextStage;
    }

    @Override
    public final void onTypefaceLoaded(Typeface typeface) {
        fontConfigs.remove(loaded);
        if (fontConfigs.isEmpty()) {
            nextStage.onComplete();
            return;
        }
        ActionConfig next = (ActionConfig) fontConfigs.get(0);
        FontLoader.loadTypeface(context, next, new FontChainCallback(fontConfigs, next, context, nextStage));
    }
}
