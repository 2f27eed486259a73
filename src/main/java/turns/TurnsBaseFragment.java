/*
 * Connects a fragment to Hilt by hand. It builds the fragment's component on first use and wraps
 * the fragment's context and layout inflater so that views and view models reach that component.
 * It injects members once, on attach. initContext must run before componentContext is read; both
 * onAttach overloads call it and then call injectIfNecessary. injectIfNecessary casts the
 * component to TurnsFragmentInjector, so the generated component has to implement that interface.
 */
package turns;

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
 * Base for TurnsFragment (the hand-written Hilt base, as the other screens have); subclasses must
 * be that type or injectIfNecessary throws
 * ClassCastException.
 */
public abstract class TurnsBaseFragment extends Fragment implements GeneratedComponentManager {
  /** The FragmentComponentManager for getting the Component, created lazily. */
  public volatile FragmentComponentManager componentManager;
  /** A lock for retrieving the FragmentComponentManager thread-safely. */
  public final Object componentLock = new Object();
  /** Wraps the Fragment's context; created lazily by initContext(). */
  public ContextWrapper componentContext;
  /** Set from ContextUtils when the context is first wrapped; lets getContext() answer without a parent Context. */
  public boolean injected;

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // View models from the default factory go through Hilt's fragment factory, which falls back to
    // the plain factory for classes that Hilt does not provide.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /** {@inheritDoc} */
  @Override
  public final Context getContext() {
    // Before attach with no kept context, returns null rather than wrapping a null base context.
    if (super.getContext() == null && !injected) {
      return null;
    }
    initContext();
    return componentContext;
  }

  /** {@inheritDoc} */
  @Override
  public final Object generatedComponent() {
    // Double-checked locking; the volatile field makes the published manager visible to other
    // threads.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  /** Sets the componentContext and injected fields. */
  public final void initContext() {
    if (componentContext == null) {
      // Runs only once, so the wrapper keeps the first attached context for the fragment's
      // lifetime.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // This records whether the context fix is disabled. When it is, getContext keeps returning
      // the wrapper even after super.getContext() becomes null, instead of returning null.
      this.injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // The wrapper is captured before initContext runs, so the check sees the wrapper from an
    // earlier attach, or null on the first attach.
    ContextWrapper activityContext = componentContext;
    // A second attach must reach the same Activity as the first, because the wrapped context is
    // never replaced.
    Preconditions.checkState(
        activityContext == null || FragmentComponentManager.findActivity(activityContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initContext();
    injectIfNecessary();
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    // When an Activity hosts the fragment, super.onAttach(context) has already called
    // onAttach(Activity). In that case these two calls do nothing, because the null check in
    // initContext and the injectionDone flag stop them from repeating work.
    injectIfNecessary();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    final LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views see the component-aware context rather than the plain inflater's one.
    return baseLayoutInflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
  }

  /** Injects the Fragment if it has not yet been injected. */
  private void injectIfNecessary() {
    if (!injectionDone) {
      // Set before injecting so a re-entrant attach during injection does not inject twice.
      injectionDone = true;
      ((TurnsFragmentInjector) generatedComponent()).injectMembers2(((TurnsFragment) this));
    }
  }

  /** Whether the Fragment has been injected. */
  public boolean injectionDone = false;
}
