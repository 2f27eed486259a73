package app.di;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

/**
 * Bundles the three enclosing components so a view-model component can reach activity-scoped
 * providers as well as app-scoped ones.
 */
public final class ViewModelComponentHolder implements FragmentComponentBuilder {
  public final AppComponent appComponent;

  public final ActivityRetainedComponentImpl retainedComponent;

  public final ActivityComponentImpl activityComponent;

  public ViewModelComponentHolder(AppComponent appComponent,
      ActivityRetainedComponentImpl retainedComponent, ActivityComponentImpl activityComponent) {
    this.appComponent = appComponent;
    this.retainedComponent = retainedComponent;
    this.activityComponent = activityComponent;
  }

  /**
   * The fragment graph injects the fragment it is handed but binds nothing to it, so it is not
   * kept.
   */
  @Override
  public ViewModelComponentHolder fragment(Fragment fragment) {
    return this;
  }

  /**
   * Builds the fragment component, which injects each screen of this activity.
   */
  @Override
  public ViewModelCImpl build() {
    return new ViewModelCImpl(appComponent, retainedComponent, activityComponent);
  }
}
