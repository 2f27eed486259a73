package app.io;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import app.callbacks3.UiUpdateTask;
import app.content.ImageContent;
import app.images.ImageRequestListener;
import app.mediation.tasks.CallbackTask;

import com.bumptech.glide.load.engine.GlideException;

/**
 * Passes load results to the marker on the main thread, because Glide may call back from a worker
 * thread.
 */
public final class ImageLoadCallback implements ImageRequestListener<Drawable> {

    public final MediaUtils.Marker callback;

    public ImageLoadCallback(ImageContent.LoadListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onResourceReady(Object obj) {
        // The drawable is not passed on; the callback gets only a signal.
        Drawable drawable = (Drawable) obj;

        MediaUtils.Marker callback = this.callback;
        if (callback != null) {
            // Task code 4 signals success and code 5 signals failure.
            new Handler(Looper.getMainLooper()).post(new CallbackTask(callback, 4));
        }
    }

    @Override
    public final void onLoadFailed(GlideException glideException) {

        MediaUtils.Marker callback = this.callback;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new UiUpdateTask(callback, 5));
        }
    }

}
