/*
 * Runnable that waits for a prerequisite future, then starts the holder's worker and wires its
 * result into the holder's result future, turning any failure into an exception result.
 */
package app.runtime;

import concurrent.CancellableFuture;
import futures.BaseFuture.LoadingState;
import futures.CompletableResult;
import logging.WorkLog;

public final class StartWorkRunnable implements Runnable {
    public final ResultHolder owner;
    public final CancellableFuture future;

    public StartWorkRunnable(ResultHolder resultHolder, CompletableResult result) {
        this.owner = resultHolder;
        this.future = result;
    }

    @Override
    public final void run() {
        ResultHolder holder = this.owner;
        // Returns early when the result future already holds a LoadingState value.
        if (holder.resultFuture.value instanceof LoadingState) {
            return;
        }
        try {
            // Blocks until the prerequisite finishes; a failure or cancellation throws into the
            // catch.
            this.future.get();
            WorkLog.getInstance().log(ResultHolder.TAG, "Starting work for " + holder.spec.workerName);
            holder.resultFuture.setFuture(holder.worker.startWork());
        } catch (Throwable th) {
            holder.resultFuture.setException(th);
        }
    }
}
