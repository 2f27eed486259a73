/*
 * Hilt plumbing for a plain Fragment whose subclass is a CoinsFragment: the component is cast to
 * DialogInjector, and its injectFriendsFragment method receives the fragment. The fragment
 * component is built lazily under a lock and shared by injection, getContext, the layout inflater
 * and the default view-model factory. Both attach callbacks call initComponentContext before
 * injecting, so the wrapper exists by the time injection runs.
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


/**
 * Base for CoinsFragment: on first attach it sets up a component context and injects once.
 */
public abstract class InjectableFragment extends Fragment implements GeneratedComponentManager {
  public ContextWrapper componentContext;
  /**
   * Copied from FragmentGetContextFix on first context setup; when true, getContext keeps
   * returning the wrapper even after the host context is gone.
   */
  public boolean contextReady;
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  /**
   * Shared by both onAttach overloads so injection happens at most once per instance.
   */
  public boolean injectionDone = false;

  @Override // androidx.fragment.app.Fragment
  public final Context getContext() {
    if (super.getContext() == null && !this.contextReady) {
      return null;
    }
    initComponentContext();
    return this.componentContext;
  }

  @Override // androidx.fragment.app.Fragment
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    FragmentComponentManager componentManager = this.componentManager;
    if (componentManager == null) {
      // Double-checked locking: the volatile read above skips the lock on later calls, and this
      // second read stops two threads from each building a manager.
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
      // Built only once; a later attach with another context keeps the first wrapper, and the
      // activity check in onAttach(Activity) guards against that case.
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
      ((DialogInjector) generatedComponent()).injectFriendsFragment((CoinsFragment) this);
    }
  }

  @Override // androidx.fragment.app.Fragment
  public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
    // Cloning the inflater with a Hilt wrapper gives views inflated for this fragment the
    // component context.
    return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
  }

  @Override // androidx.fragment.app.Fragment
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContextWrapper = this.componentContext;
    Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    if (!this.injectionDone) {
      this.injectionDone = true;
      ((DialogInjector) generatedComponent()).injectFriendsFragment((CoinsFragment) this);
    }
  }
}
