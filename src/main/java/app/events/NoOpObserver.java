package app.events;

/**
 * Observer that does nothing; the getClass call throws only if the value is null.
 */
public final class NoOpObserver implements androidx.lifecycle.o0_2 {
    @Override
    public final void a(Object obj) {
        ((Boolean) obj).getClass();
    }
}
