package app.di;

/**
 * Holds the application component together with the activity-retained component it belongs to.
 */
public final class ComponentDependency implements ex.a_2 {
    public final AppComponent component;
    public final ActivityRetainedComponentImpl dependency;

    public ComponentDependency(AppComponent appComponent, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
        this.component = appComponent;
        this.dependency = activityRetainedComponentImpl;
    }
}
