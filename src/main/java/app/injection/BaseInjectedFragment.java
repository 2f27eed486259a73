/*
 * Attaches a Hilt component to a plain fragment and injects it once, as an AllTournamentsFragment,
 * on first attach. Either onAttach overload wraps the host context for this fragment, creates the
 * FragmentComponentManager on demand, casts its component to FragmentInjector and calls
 * injectFragment, guarded by the injected flag. getContext and onGetLayoutInflater return that
 * wrapper so lookups reach this component, and the ViewModel factory goes through Hilt.
 */
package app.injection;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class BaseInjectedFragment extends Fragment
    implements GeneratedComponentManager {

  /**
   * Read outside the lock by generatedComponent; the double check under componentLock means only
   * one manager is ever stored.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  public ContextWrapper componentContext;

  public boolean disableGetContextFix;
  public boolean injected = false;

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Captured together with the wrapper, so until first attach it is false and getContext
      // returns null for a detached fragment.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // A detached fragment yields null here unless the library flag disables that check.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // Inject
    if (!injected) {
      // onAttach(Context) in the framework may call onAttach(Activity) as well; the flag ensures
      // injectFragment runs on only one of those paths.
      injected = true;
      FragmentInjector generatedThing = (FragmentInjector) generatedComponent();
      // The cast requires the concrete subclass to be an AllTournamentsFragment, or a
      // ClassCastException is thrown.
      generatedThing.injectFragment((AllTournamentsFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning with the wrapper makes inflated views resolve dependencies through this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // componentContext survives detach, so reattaching to another activity trips this check rather
    // than reusing a wrapper for the old one.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
    );
    initializeComponentContext();
    // Inject
    if (!injected) {
      injected = true;
      FragmentInjector generatedThing = (FragmentInjector) generatedComponent();
      generatedThing.injectFragment((AllTournamentsFragment) this);
    }
  }
}
