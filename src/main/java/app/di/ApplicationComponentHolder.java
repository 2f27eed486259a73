package app.di;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Wraps the app component so callers can pass it without reaching the rest of the graph. Hilt's
 * retained-component manager uses it as the builder of the activity-retained component.
 */
public final class ApplicationComponentHolder implements ActivityRetainedComponentBuilder {
  public final AppComponent appComponent;

  public ApplicationComponentHolder(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  /**
   * No binding of the retained graph reads saved state, so the holder is not kept.
   */
  @Override
  public ApplicationComponentHolder savedStateHandleHolder(SavedStateHandleHolder holder) {
    return this;
  }

  @Override
  public ActivityRetainedComponentImpl build() {
    return new ActivityRetainedComponentImpl(appComponent);
  }
}
