package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Holds the application component together with the activity-retained component it belongs to,
 * and builds the view-model component from them.
 */
public final class ComponentDependency implements ViewModelComponentBuilder {
    public final AppComponent component;
    public final ActivityRetainedComponentImpl dependency;

    public ComponentDependency(AppComponent appComponent, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
        this.component = appComponent;
        this.dependency = activityRetainedComponentImpl;
    }

    /**
     * No view model of the graph takes a SavedStateHandle, so it is not kept.
     */
    @Override
    public ComponentDependency savedStateHandle(SavedStateHandle handle) {
        return this;
    }

    /**
     * No view model of the graph takes its lifecycle, so it is not kept.
     */
    @Override
    public ComponentDependency viewModelLifecycle(ViewModelLifecycle lifecycle) {
        return this;
    }

    /**
     * Builds the view-model component, which builds each view model from the app's singletons.
     */
    @Override
    public ViewModelComponent build() {
        return new ViewModelComponent(component, dependency);
    }
}
