package components;

import dependencies.DependencyContainer;
import dependencies.DependencyFactory;

import mlkit.TaskExecutor;

/**
 * Each create call hands out a fresh task executor with no dependencies of its own.
 */
public final class StateComponentFactory implements DependencyFactory {
    public static final StateComponentFactory INSTANCE = new StateComponentFactory();

    @Override
    public final Object create(DependencyContainer container) {
        return new TaskExecutor();
    }
}
