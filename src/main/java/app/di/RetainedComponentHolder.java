/*
 * Collects the activity, then build creates an ActivityComponentImpl joining it to the app and
 * retained graphs. Calling build before activity passes a null activity along.
 */
package app.di;

import android.app.Activity;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

public final class RetainedComponentHolder implements ActivityComponentBuilder {
  public final AppComponent appComponent;

  public final ActivityRetainedComponentImpl retainedComponent;

  public Activity activity;

  public RetainedComponentHolder(AppComponent appComponent,
      ActivityRetainedComponentImpl retainedComponent) {
    this.appComponent = appComponent;
    this.retainedComponent = retainedComponent;
  }

  @Override
  public RetainedComponentHolder activity(Activity activity) {
    // Returns this so calls can chain. A second call replaces the earlier activity.
    this.activity = activity;
    return this;
  }

  @Override
  public ActivityComponentImpl build() {
    return new ActivityComponentImpl(appComponent, retainedComponent, activity);
  }
}
