/*
 * Platform ImageReader listener that hands each image-available signal, as a DispatchRunnable on
 * the given executor, to the listener, unless the owning SafeImageReaderProxy is paused.
 */
package app.camera;

import android.media.ImageReader;

import app.callbacks2.DispatchRunnable;

import dispatch.ResultCallback2;

import java.util.concurrent.Executor;

public final class ImageAvailableDispatcher implements ImageReader.OnImageAvailableListener {
    public final SafeImageReaderProxy reader;
    public final Executor executor;
    public final ResultCallback2.ResultListener listener;

    public ImageAvailableDispatcher(SafeImageReaderProxy reader, Executor executor, ResultCallback2.ResultListener listener) {
        this.reader = reader;
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onImageAvailable(ImageReader imageReader) {
        SafeImageReaderProxy proxy = this.reader;
        Executor executor = this.executor;
        ResultCallback2.ResultListener listener = this.listener;
        // paused is read under the proxy's lock, the same lock clearImageListener holds while
        // setting it, so a signal that arrives after clearing is dropped.
        synchronized (proxy.lock) {
            if (!proxy.paused) {
                executor.execute(new DispatchRunnable(proxy, 5, listener));
            }
        }
    }
}
