/*
 * Completes a surface-list holder from the outcome of the list future. It then cancels the pending
 * timeout with interruption, so a timeout that has not yet fired is dropped.
 */
package dispatch;

import app.concurrent.FutureAdapter;
import app.futures.FutureCallbackBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ScheduledFuture;

public final class ScheduledSurfaceCallback implements FutureCallbackBase {
    public final FutureAdapter.FutureCallbackHolder completer;
    public final boolean removeNulls;
    public final ScheduledFuture timeoutFuture;

    public ScheduledSurfaceCallback(boolean z, FutureAdapter.FutureCallbackHolder futureCallbackHolder, ScheduledFuture scheduledFuture) {
        this.removeNulls = z;
        this.completer = futureCallbackHolder;
        this.timeoutFuture = scheduledFuture;
    }

    /**
     * A failure is not passed on; the holder receives an empty unmodifiable list instead of an
     * exception.
     */
    @Override 
    public final void onFailure(Throwable th) {
        List emptyList = Collections.emptyList();
        this.completer.setResult(Collections.unmodifiableList(emptyList));
        this.timeoutFuture.cancel(true);
    }

    @Override 
    public final void onSuccess(Object obj) {
        // The result is copied before any null removal, so the source list is never modified. For
        // example, [a, null, b] becomes [a, b] when removeNulls is set.
        List list = (List) obj;
        ArrayList arrayList = new ArrayList(list);
        if (this.removeNulls) {
            arrayList.removeAll(Collections.singleton(null));
        }
        this.completer.setResult(arrayList);
        this.timeoutFuture.cancel(true);
    }
}
