/*
 * Dependency factory that wraps a provider of the remote model source in a model manager
 * registration, the type SetComponentFactory gathers into a manager.
 */
package components;

import dependencies.DependencyContainer;
import dependencies.DependencyFactory;

import models.ModelManager;

import remote.RemoteModelSource;

public final class WrapperComponentFactory implements DependencyFactory {
    public static final WrapperComponentFactory INSTANCE = new WrapperComponentFactory();

    @Override
    public final Object create(DependencyContainer container) {
        return new ModelManager.Registration(container.getProvider(RemoteModelSource.class));
    }
}
