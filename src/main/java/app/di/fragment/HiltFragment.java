/*
 * Abstract Fragment base that wires Hilt into the fragment. It lazily builds one
 * FragmentComponentManager per instance and wraps the host context so that getContext() and
 * inflated views see the component. On the first attach it casts itself to FriendRequestsFragment
 * and injects through the FragmentInjector entry point. Both onAttach overloads share the injected
 * flag and hiltContext, so whichever runs first does the work and later calls only recheck.
 */
package app.di.fragment;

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

/** Base {@code Fragment} that carries Hilt's {@link FragmentComponentManager}. */
public abstract class HiltFragment extends Fragment implements GeneratedComponentManager {
  // Double-checked-locking slot for the Hilt component.
  public volatile FragmentComponentManager componentManager;

  // When set, getContext() keeps returning the wrapper even without a base context.
  public boolean contextReady;
  /**
   * Set before the inject call, so injection happens at most once per instance even when both
   * onAttach overloads run.
   */
  public boolean injected = false;

  // Wrapped Hilt context handed back from getContext().
  public ContextWrapper hiltContext;

  // Guards the lazy creation of componentManager.
  public final Object componentLock = new Object();

  /** {@inheritDoc} */
  @Override
  @SuppressWarnings("RestrictTo")
  public final Context getContext() {
    // Before attach super.getContext() is null, so this returns null unless contextReady says the
    // wrapper should outlive the base context.
    if (super.getContext() == null && !contextReady) {
      return null;
    } else {
      ensureContext();
      return hiltContext;
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Decorates the framework's default factory rather than replacing it.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /** {@inheritDoc} */
  @Override
  public final Object generatedComponent() {
    // The volatile field lets this unlocked check see a fully built manager, and the locked second
    // check stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void ensureContext() {
    if (hiltContext == null) {
      hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Recorded once, together with the wrapper; hiltContext is never reset here, so later
      // attaches reuse the first wrapper.
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /** {@inheritDoc} */
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    if (!injected) {
      injected = true;
      ((FragmentInjector) generatedComponent()).injectFragment((FriendRequestsFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call wraps a fresh clone of the inflater, so views inflated by this fragment get the
    // Hilt wrapper as their context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /** {@inheritDoc} */
  @SuppressWarnings("deprecation")
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = hiltContext;
    // A wrapper left from an earlier attach must belong to this same activity; reattaching to a
    // different activity fails the state check instead of keeping a stale component.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    if (!injected) {
      injected = true;
      ((FragmentInjector) generatedComponent()).injectFragment((FriendRequestsFragment) this);
    }
  }
}
