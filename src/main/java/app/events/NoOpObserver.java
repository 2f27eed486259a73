/*
 * Observer that discards each value; a null or non-Boolean value throws.
 */
package app.events;

public final class NoOpObserver implements androidx.lifecycle.Observer {
    @Override
    public final void onChanged(Object obj) {
        ((Boolean) obj).getClass();
    }
}
