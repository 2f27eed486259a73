/*
 * Resolves a surface-list holder with a fixed 5000 ms timeout. startSurfaceList wraps a copy of
 * the surfaces in one ListFuture and schedules InitRunnable type 0 on the scheduler; that runnable
 * later hands a SurfaceListTimeoutTask to the executor. It also attaches a
 * ScheduledSurfaceCallback that completes the holder and cancels the timeout. Nulls are never
 * stripped here, because removeNulls is fixed to false.
 */
package dispatch;

import app.callback.TaskRunner;
import app.concurrent.CompleterFuture;
import app.concurrent.FutureAdapter;
import app.futures.Futures;
import app.futures.ListFuture;
import app.resources.ComposeResources;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class SurfaceListCallbackImpl implements FutureAdapter.Resolver {
    public final Executor executor;
    public final boolean removeNulls;
    public final ScheduledExecutorService scheduler;
    public final List surfaces;
    public final long timeoutMillis;

    public SurfaceListCallbackImpl(ArrayList arrayList, ScheduledExecutorService scheduledExecutorService, Executor executor) {
        this.surfaces = arrayList;
        this.scheduler = scheduledExecutorService;
        this.executor = executor;
        this.timeoutMillis = 5000L;
        this.removeNulls = false;
    }

    @Override 
    public final Object startSurfaceList(FutureAdapter.FutureCallbackHolder futureCallbackHolder) {
        List list = this.surfaces;
        // The list is copied so that later changes to surfaces do not affect this request.
        ListFuture listFuture = new ListFuture(new ArrayList(list), false, ComposeResources.directExecutor());
        // The timeout is scheduled first because the ScheduledSurfaceCallback built below needs
        // this ScheduledFuture in order to cancel it.
        ScheduledFuture schedule = this.scheduler.schedule(new InitRunnable(this.executor, listFuture, futureCallbackHolder, this.timeoutMillis, 0), this.timeoutMillis, TimeUnit.MILLISECONDS);
        TaskRunner taskRunner = new TaskRunner(listFuture, 4);
        CompleterFuture completerFuture = futureCallbackHolder.future;
        if (completerFuture != null) {
            // When the holder has a future, the TaskRunner over the list future runs on the
            // executor once that future completes.
            completerFuture.addListener(taskRunner, this.executor);
        }
        boolean z = this.removeNulls;
        Executor executor = this.executor;
        ScheduledSurfaceCallback scheduledSurfaceCallback = new ScheduledSurfaceCallback(z, futureCallbackHolder, schedule);
        listFuture.addListener(new Futures.CallbackListener<>(listFuture, scheduledSurfaceCallback), executor);
        return "surfaceList";
    }
}
