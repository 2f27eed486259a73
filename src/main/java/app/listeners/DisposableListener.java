/*
 * Unregisters one callback from ListenerHub when disposed.
 */
package app.listeners;

import app.util.CollectionUtils;

import kotlin.jvm.functions.Function2;

public final class DisposableListener implements Disposable {

    public final Function2 callback;

    public DisposableListener(Function2 callback) {
        this.callback = callback;
    }

    @Override
    public final void dispose() {
        // Holding ListenerHub.lock keeps this update of the shared field from interleaving with
        // other code that changes it under the same lock. The field is reassigned to the result of
        // minus, not changed in place.
        synchronized (ListenerHub.lock) {
            ListenerHub.listeners = CollectionUtils.minus((Iterable) ListenerHub.listeners, callback);
        }
    }
}
