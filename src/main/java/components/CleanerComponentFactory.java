/*
 * Builds the cleaner for ML Kit resources. It first adds a reference to the cleaner to the
 * cleaner's own reference set, then starts a thread that works through the cleaner's reference
 * queue.
 */
package components;

import dependencies.DependencyContainer;
import dependencies.DependencyFactory;

import java.lang.ref.ReferenceQueue;
import java.util.Set;

import mlkit.Cleaner;
import mlkit.CleanerReference;

import tasks.SwitchRunnable;

public final class CleanerComponentFactory implements DependencyFactory {
    public static final CleanerComponentFactory INSTANCE = new CleanerComponentFactory();

    @Override
    public final Object create(DependencyContainer container) {
        Cleaner cleaner = new Cleaner();
        ReferenceQueue referenceQueue = cleaner.queue;
        Set set = cleaner.references;
        set.add(new CleanerReference(cleaner, referenceQueue, set));
        // Daemon thread that drains the cleaner's reference queue.
        SwitchRunnable runnable = new SwitchRunnable(referenceQueue, 4, set);
        Thread thread = new Thread(runnable, "MlKitCleaner");
        // A daemon thread does not keep the process alive. Each create call starts a new thread.
        thread.setDaemon(true);
        thread.start();
        return cleaner;
    }
}
