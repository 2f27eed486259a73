/*
 * Fragment base that gives Hilt injection a wrapped context. On first attach it builds a
 * ContextWrapper from the host context, then asks the lazily created component manager for a
 * component and injects this fragment through FragmentInjector. getContext and onGetLayoutInflater
 * hand out that wrapper, so views and lookups see the component. ensureComponent must run after
 * super.onAttach, because super.getContext() is null before attach.
 */
package app.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;


public abstract class HiltFragment extends Fragment implements GeneratedComponentManager {
  /**
   * Volatile so the double-checked creation in generatedComponent publishes a fully built manager
   * to other threads.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public ContextWrapper component;

  public boolean hasParentContext;

  public boolean injected = false;

  /**
   * Builds the wrapper once; later attaches keep the first one, which is why onAttach(Activity)
   * rejects a different activity.
   */
  public final void ensureComponent() {
    if (component == null) {
      component = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  // Creates the component manager lazily, with double-checked locking.
  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // While detached this returns null, unless the context-fix flag was disabled when the wrapper
    // was made; then the earlier wrapper is still returned.
    if (super.getContext() == null && !hasParentContext) {
      return null;
    }
    ensureComponent();
    return component;
  }

  @Override
  public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureComponent();
    // The injected flag limits injection to one run per instance, even if both onAttach overloads
    // run on one attach; the casts throw ClassCastException unless this is a ProfileFragment.
    if (!injected) {
      injected = true;
      ((FragmentInjector) generatedComponent()).injectFragment((ProfileFragment) this);
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = component;
    // Passes when no wrapper exists yet or the wrapper's activity is the one now attaching;
    // otherwise throws IllegalStateException.
    Preconditions.checkState(
        wrappedActivity == null
            || FragmentComponentManager.findActivity(wrappedActivity) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponent();
    if (!injected) {
      injected = true;
      ((FragmentInjector) generatedComponent()).injectFragment((ProfileFragment) this);
    }
  }

  /**
   * Wraps the inflater in a {@link ContextWrapper}.
   */
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
    return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
  }
}
