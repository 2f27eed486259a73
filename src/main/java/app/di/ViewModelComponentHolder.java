package app.di;

/**
 * Bundles the three enclosing components so a view-model component can reach activity-scoped
 * providers as well as app-scoped ones.
 */
public final class ViewModelComponentHolder {
  public final AppComponent appComponent;

  public final ActivityRetainedComponentImpl retainedComponent;

  public final ActivityComponentImpl activityComponent;

  public ViewModelComponentHolder(AppComponent appComponent,
      ActivityRetainedComponentImpl retainedComponent, ActivityComponentImpl activityComponent) {
    this.appComponent = appComponent;
    this.retainedComponent = retainedComponent;
    this.activityComponent = activityComponent;
  }
}
