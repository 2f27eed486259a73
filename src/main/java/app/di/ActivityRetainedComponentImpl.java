/*
 * Holds the graph that outlives a single activity instance. It keeps one lifecycle object, created
 * lazily and cached, and makes builders that attach each new activity to this same retained graph.
 */
package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ActivityRetainedComponentImpl extends BaseActivityComponent {
  public final AppComponent appComponent;

  public final ActivityRetainedComponentImpl selfImpl = this;

  public final Provider<ActivityRetainedLifecycle> lifecycleProvider;

  public ActivityRetainedComponentImpl(AppComponent appComponent) {
    this.appComponent = appComponent;

    // With DoubleCheck, every getActivityRetainedLifecycle call on this component returns one
    // RetainedLifecycleImpl.
    lifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>());

  }

  @Override
  public RetainedComponentHolder activityComponentBuilder() {
    // Returns a new builder on each call.
    return new RetainedComponentHolder(appComponent, selfImpl);
  }

  @Override
  public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return lifecycleProvider.get();
  }

  public static final class SwitchingProvider<T> implements Provider<T> {
    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      return (T) new RetainedLifecycleImpl();
    }
  }
}
