package components;

import dependencies.DependencyContainer;
import dependencies.DependencyFactory;

import mlkit.ExecutorProvider;
import mlkit.TaskExecutor;

/**
 * Wraps the task executor in a provider, so the executor is resolved lazily rather than at
 * creation time.
 */
public final class ProviderComponentFactory implements DependencyFactory {
    public static final ProviderComponentFactory INSTANCE = new ProviderComponentFactory();

    @Override
    public final Object create(DependencyContainer container) {
        return new ExecutorProvider(container.getProvider(TaskExecutor.class));
    }
}
