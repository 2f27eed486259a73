/*
 * Fails a surface-list holder with a TimeoutException if the surface future is still pending when
 * the task runs, then cancels that future with interruption. A future that has already finished is
 * left alone.
 */
package dispatch;

import app.concurrent.FutureAdapter;

import java.util.concurrent.TimeoutException;

import ui.CancellableFuture;

public final class SurfaceListTimeoutTask implements Runnable {
    public final FutureAdapter.FutureCallbackHolder callback;
    public final CancellableFuture surfaceFuture;
    public final long timeoutMillis;

    public SurfaceListTimeoutTask(CancellableFuture cancellableFuture, FutureAdapter.FutureCallbackHolder futureCallbackHolder, long j) {
        this.surfaceFuture = cancellableFuture;
        this.callback = futureCallbackHolder;
        this.timeoutMillis = j;
    }

    @Override 
    public final void run() {
        if (!this.surfaceFuture.isDone()) {
            // The message ends with the raw millisecond count, e.g. "Cannot complete surfaceList
            // within 5000".
            TimeoutException timeoutException = new TimeoutException("Cannot complete surfaceList within " + this.timeoutMillis);
            this.callback.setException(timeoutException);
            this.surfaceFuture.cancel(true);
        }
    }
}
