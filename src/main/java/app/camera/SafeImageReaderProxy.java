/*
 * Wraps a platform ImageReader so that every call runs under one lock. It also keeps a paused flag
 * that ImageAvailableDispatcher checks before forwarding signals. setImageListener clears the flag
 * and installs a dispatcher on the main-thread handler, and clearImageListener sets the flag and
 * removes the listener. Both acquire methods wrap images in a_2 and turn one known reader error
 * into a null result.
 */
package app.camera;

import android.media.Image;
import android.media.ImageReader;
import android.view.Surface;

import app.threading.MainThreadHandler;

import dispatch.ResultCallback2;

import java.util.concurrent.Executor;

public final class SafeImageReaderProxy implements ResultCallback2 {
    public final Object lock = new Object();
    public final ImageReader reader;
    /**
     * Starts true, so no signal is forwarded until setImageListener has been called.
     */
    public boolean paused = true;

    public SafeImageReaderProxy(ImageReader reader) {
        this.reader = reader;
    }

    @Override
    public final androidx.camera.core.h_2 acquireLatestImage() {
        synchronized (this.lock) {
            Image image = null;
            try {
                image = this.reader.acquireLatestImage();
            } catch (RuntimeException e) {
                // Only a RuntimeException with exactly this message is swallowed and gives null;
                // any other RuntimeException is rethrown.
                if (!"ImageReaderContext is not initialized".equals(e.getMessage())) {
                    throw e;
                }
            }
            if (image != null) {
                // When the reader has no image it returns null, and no wrapper is made.
                return new androidx.camera.core.a_2(image);
            }
            return null;
        }
    }

    @Override
    public final int getFormat() {
        synchronized (this.lock) {
            return this.reader.getImageFormat();
        }
    }

    @Override
    public final void close() {
        synchronized (this.lock) {
            this.reader.close();
        }
    }

    @Override
    public final void clearImageListener() {
        synchronized (this.lock) {
            // The flag is set under the lock before the listener is removed, so a dispatcher that
            // fires meanwhile sees paused and drops its signal.
            this.paused = true;
            this.reader.setOnImageAvailableListener(null, null);
        }
    }

    @Override
    public final int getMaxImages() {
        synchronized (this.lock) {
            return this.reader.getMaxImages();
        }
    }

    @Override
    public final void setImageListener(ResultCallback2.ResultListener listener, Executor executor) {
        synchronized (this.lock) {
            this.paused = false;
            ImageAvailableDispatcher imageListener = new ImageAvailableDispatcher(this, executor, listener);
            // Platform callbacks arrive on the main-thread handler, and the dispatcher then moves
            // the work onto the given executor.
            this.reader.setOnImageAvailableListener(imageListener, MainThreadHandler.getInstance());
        }
    }

    @Override
    public final androidx.camera.core.h_2 acquireNextImage() {
        synchronized (this.lock) {
            Image image = null;
            try {
                // The same error rule and null handling as acquireLatestImage apply here.
                image = this.reader.acquireNextImage();
            } catch (RuntimeException e) {
                if (!"ImageReaderContext is not initialized".equals(e.getMessage())) {
                    throw e;
                }
            }
            if (image != null) {
                return new androidx.camera.core.a_2(image);
            }
            return null;
        }
    }

    @Override
    public final int getHeight() {
        synchronized (this.lock) {
            return this.reader.getHeight();
        }
    }

    @Override
    public final Surface getSurface() {
        synchronized (this.lock) {
            return this.reader.getSurface();
        }
    }

    @Override
    public final int getWidth() {
        synchronized (this.lock) {
            return this.reader.getWidth();
        }
    }
}
