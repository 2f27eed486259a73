package app.collections;

import android.graphics.Typeface;
import android.os.Handler;

import androidx.core.provider.FontsContractCompat;

/**
 * Bridges the downloadable-fonts async callback onto the given handler's
 * thread and into the public FontLoadCallback interface.
 */
public final class TypefaceCallbackHandler extends FontsContractCompat.FontRequestCallback {
    public final Handler handler;
    public final FontLoader.FontLoadCallback callback;

    public TypefaceCallbackHandler(Handler mainHandler, FontLoader.FontLoadCallback callback) {
        this.handler = mainHandler;
        this.callback = callback;
    }

    // Called when the font could not be retrieved
    @Override
    public final void onTypefaceRequestFailed(int reason) {
        // Runs on the caller's thread rather than being posted to the handler, unlike the success
        // path.
        callback.onTypefaceLoaded(null);
    }

    // Invoked when the Typeface has been loaded
    @Override
    public final void onTypefaceRetrieved(Typeface typeface) {
        // The typeface callback is delivered on the handler's thread; if it throws, the callback
        // is called a second time with null.
        Runnable r = new Runnable() {
            @Override
            public final void run() {
                try {
                    callback.onTypefaceLoaded(typeface);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onTypefaceLoaded(null);
                }
            }
        };
        handler.post(r);
    }

}
