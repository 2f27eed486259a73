package app.di;

/**
 * Wraps the app component so callers can pass it without reaching the rest of the graph.
 */
public final class ApplicationComponentHolder {
  public final AppComponent appComponent;

  public ApplicationComponentHolder(AppComponent appComponent) {
    this.appComponent = appComponent;
  }
}
