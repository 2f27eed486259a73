/*
 * Hilt base whose subclass is an ExperimentFlow; the attach-time setup matches the other
 * injectable bases. It wraps the host context, lazily builds a fragment component, and on the
 * first attach resolves the component as MapStorage and this fragment as ExperimentFlow. A
 * mismatch in either throws ClassCastException from the attach callback. getContext, the inflater
 * and the view-model factory still go through the component.
 */
package app.coins;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;


public abstract class InjectableFragmentStub extends Fragment implements GeneratedComponentManager {
  public ContextWrapper componentContext;
  public boolean contextReady;
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  /**
   * Flag shared by both attach callbacks; it is set before the casts, so a failing cast is not
   * retried on the next attach.
   */
  public boolean injectionDone = false;

  @Override // androidx.fragment.app.Fragment
  public final Context getContext() {
    // Null only when the framework context is gone and the context fix flag was not set during
    // setup.
    if (super.getContext() == null && !this.contextReady) {
      return null;
    }
    initComponentContext();
    return this.componentContext;
  }

  @Override // androidx.fragment.app.Fragment
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the framework default factory so view models requested from this fragment are resolved
    // through Hilt.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    FragmentComponentManager componentManager = this.componentManager;
    if (componentManager == null) {
      // The lock is taken only while the manager is null; later calls return through the volatile
      // read.
      synchronized (this.componentLock) {
        componentManager = this.componentManager;
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
          this.componentManager = componentManager;
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void initComponentContext() {
    if (this.componentContext == null) {
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override // androidx.fragment.app.Fragment
  public final void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    if (!this.injectionDone) {
      this.injectionDone = true;
      // The injection itself has no work left; only the type checks remain.
      MapStorage mapStorage = (MapStorage) generatedComponent();
      ExperimentFlow experimentFlow = (ExperimentFlow) this;
      // Calling getClass on the result dereferences it, so a null component fails here with a
      // NullPointerException.
      mapStorage.getClass();
    }
  }

  @Override // androidx.fragment.app.Fragment
  public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
    return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
  }

  @Override // androidx.fragment.app.Fragment
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContextWrapper = this.componentContext;
    // Rejects reattaching to a different activity once a wrapper exists.
    Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    if (!this.injectionDone) {
      this.injectionDone = true;
      // Same checks as the Context overload; whichever attach callback runs first performs them.
      MapStorage mapStorage = (MapStorage) generatedComponent();
      ExperimentFlow experimentFlow = (ExperimentFlow) this;
      mapStorage.getClass();
    }
  }
}
