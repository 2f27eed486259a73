/*
 * Dependency factory that takes every ModelManager.Registration in the container as a set and
 * builds a model manager over that set.
 */
package components;

import dependencies.DependencyContainer;
import dependencies.DependencyFactory;

import java.util.Set;

import models.ModelManager;

public final class SetComponentFactory implements DependencyFactory {
    public static final SetComponentFactory INSTANCE = new SetComponentFactory();

    @Override
    public final Object create(DependencyContainer container) {
        Set registrations = container.getSet(ModelManager.Registration.class);
        return new ModelManager(registrations);
    }
}
