/*
 * Keeps one shared instance in a static field and a list of weak references; get() returns null
 * for a view that has been collected.
 */
package app.registry;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The SDK views that redraw themselves when a screen regains focus, held weakly so that a view
 * that is gone is not kept alive.
 */
public final class WeakListenerRegistry {
    public static WeakListenerRegistry instance;
    public final ArrayList<WeakReference<Object>> listeners = new ArrayList<>();
}
