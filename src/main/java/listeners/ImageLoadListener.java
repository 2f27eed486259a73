/*
 * Narrows Glide's request listener to two one-argument callbacks. The full overrides are final, so
 * a subclass sees only the resource or the exception.
 */
package listeners;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * A Glide request listener told only the loaded resource or the failure; Glide still puts the
 * result into its target.
 */
public abstract class ImageLoadListener<T> implements RequestListener<T> {

    public abstract void onResourceReady(T resource);

    /**
     * e may be null, and implementations must handle that.
     */
    public abstract void onLoadFailed(@Nullable GlideException e);

    /**
     * Glide's extra arguments (the model, the target, the data source and the first-resource flag)
     * are dropped here.
     */
    @Override
    public final boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource, boolean isFirstResource) {
        onResourceReady(resource);
        return false;
    }

    @Override
    public final boolean onLoadFailed(@Nullable GlideException e, Object model, Target<T> target, boolean isFirstResource) {
        onLoadFailed(e);
        return false;
    }
}
