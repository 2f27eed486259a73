/*
 * List of TrackedEvent that starts a dispatch task for every event it stores. Entries must be
 * TrackedEvent, or the cast in add throws before anything is stored. add and dispatchAdd behave
 * the same, except that only add returns a result.
 */
package app.session;

import android.os.Looper;

import app.callbacks3.InitTask;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class EventList extends ArrayList {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    // On the main thread the event task is handed to the background executor, elsewhere it runs inline.
    @Override
    public final boolean add(Object entry) {
        TrackedEvent event = (TrackedEvent) entry;
        InitTask dispatchTask = new InitTask(event, 6);
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            executor.submit(dispatchTask);
        } else {
            dispatchTask.run();
        }
        return super.add(event);
    }

    /**
     * The event is stored right away, even while its task may still be queued on the single
     * background thread.
     */
    public final void dispatchAdd(TrackedEvent event) {
        InitTask dispatchTask = new InitTask(event, 6);
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            executor.submit(dispatchTask);
        } else {
            dispatchTask.run();
        }
        super.add(event);
    }
}
