package app.di;

/**
 * Holds the app component and the retained component together so an activity component can later
 * be built from the same pair.
 */
public final class RetainedComponentHolder {
  public final AppComponent appComponent;

  public final ActivityRetainedComponentImpl retainedComponent;

  public RetainedComponentHolder(AppComponent appComponent,
      ActivityRetainedComponentImpl retainedComponent) {
    this.appComponent = appComponent;
    this.retainedComponent = retainedComponent;
  }
}
