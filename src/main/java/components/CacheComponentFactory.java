/*
 * Dependency factory that fetches the ML Kit context from the container and returns a new model
 * file helper created without arguments.
 */
package components;

import dependencies.DependencyContainer;
import dependencies.DependencyFactory;

import mlkit.MlKitContext;

public final class CacheComponentFactory implements DependencyFactory {
    public static final CacheComponentFactory INSTANCE = new CacheComponentFactory();

    @Override
    public final Object create(DependencyContainer container) {
        MlKitContext context = container.get(MlKitContext.class);
        return new mlmodel.ModelFileHelper();
    }
}
