/*
 * Dependency factory that fetches the cleaner from the container and then returns a new resource
 * guard factory built without arguments.
 */
package components;

import dependencies.DependencyContainer;
import dependencies.DependencyFactory;

import mlkit.Cleaner;
import mlkit.ResourceGuardFactory;

public final class ReferenceComponentFactory implements DependencyFactory {
    public static final ReferenceComponentFactory INSTANCE = new ReferenceComponentFactory();

    @Override
    public final Object create(DependencyContainer container) {
        Cleaner cleaner = container.get(Cleaner.class);
        return new ResourceGuardFactory();
    }
}
