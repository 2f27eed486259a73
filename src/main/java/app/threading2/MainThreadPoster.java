/*
 * Process-wide helper that checks whether code is running on the main thread and posts runnables
 * to a handler made for the main looper. The single instance is created lazily with double-checked
 * locking on a volatile field. The handler is created the same way on the first post.
 */
package app.threading2;

import android.os.Looper;

import tasks.ThreadingBase;

public final class MainThreadPoster extends ThreadingBase {
    public final HandlerHolder handlerHolder;
    public static volatile MainThreadPoster instance;
    public static final ThreadingConfig defaultHandlerHolder;

    public MainThreadPoster() {
        super(0);
        handlerHolder = new HandlerHolder();
    }

    /**
     * The volatile read lets the fast path see a fully built instance, and the lock is taken only
     * while no instance exists yet.
     */
    public static MainThreadPoster getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (MainThreadPoster.class) {
            if (instance == null) {
                instance = new MainThreadPoster();
            }
        }
        return instance;
    }

    static {
        defaultHandlerHolder = new app.threading2.ThreadingConfig(0);
    }


    public final boolean isMainThread() {
        this.handlerHolder.getClass();
        // Compares the main looper's thread with the calling thread, so the result does not depend
        // on which looper, if any, the caller has.
        return Looper.getMainLooper().getThread() == Thread.currentThread() ? true : false;
    }

    public final void postToMain(final java.lang.Runnable runnable) {
        // The main-thread handler is created lazily, once
        if (this.handlerHolder.handler == null) {
            synchronized (this.handlerHolder.lock) {
                if (this.handlerHolder.handler == null) {
                    this.handlerHolder.handler = handlerHolder.createHandler(Looper.getMainLooper());
                }
            }
        }
        this.handlerHolder.handler.post(runnable);
    }
}
