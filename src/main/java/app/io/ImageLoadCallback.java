/*
 * Relays the outcome of a Glide drawable load to a MediaUtils.Marker, calling onLoaded or onFailed
 * on the main thread. A null marker turns both events into no-ops.
 */
package app.io;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadCallback implements RequestListener<Drawable> {

    public final MediaUtils.Marker callback;

    public ImageLoadCallback(MediaUtils.Marker callback) {
        this.callback = callback;
    }

    @Override
    public final boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        MediaUtils.Marker callback = this.callback;
        if (callback != null) {
            // Posting to the main looper runs onLoaded on the main thread, after this listener has
            // returned.
            new Handler(Looper.getMainLooper()).post(callback::onLoaded);
        }
        // Returning false leaves Glide to deliver the drawable to its target as usual.
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {
        MediaUtils.Marker callback = this.callback;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(callback::onFailed);
        }
        // Returning false lets Glide go on with its normal failure handling.
        return false;
    }

}
