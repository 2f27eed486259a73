/*
 * Bottom sheet dialog base that wraps its host context for Hilt and injects itself once on attach.
 * ensureComponent builds the ContextWrapper after super.onAttach has supplied a context,
 * getGeneratedComponent lazily creates the component manager, and the component, cast to
 * SheetInjector, receives this sheet. getContext and onGetLayoutInflater return that wrapper, so
 * inflated views resolve through the component.
 */
package dorrera.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;


/**
 * Bottom sheet base that injects on attach. Subclasses must be DorreRaEditorBottomSheet, because
 * of the cast in the injection call.
 */
public abstract class HiltBottomSheetFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment implements GeneratedComponentManager {
  /**
   * Volatile so the double-checked creation in getGeneratedComponent hands other threads a fully
   * constructed manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public ContextWrapper component;

  public boolean hasParentContext;

  public boolean injected = false;

  /**
   * Runs its body only while component is null, so the first attach's context is kept for the
   * fragment's lifetime and later activity changes are caught in onAttach(Activity).
   */
  public final void ensureComponent() {
    if (component == null) {
      component = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    // Both names return the same component; the onAttach overloads call getGeneratedComponent
    // directly.
    return getGeneratedComponent();
  }

  // Creates the component manager lazily, with double-checked locking.
  public final Object getGeneratedComponent() {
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
    // Detached with the fix enabled yields null; with the fix disabled, the wrapper built on an
    // earlier attach is returned instead.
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
    // Setting injected before the call means a second onAttach on the same instance skips
    // injection; the component must implement SheetInjector or the cast fails.
    if (!injected) {
      injected = true;
      ((SheetInjector) getGeneratedComponent()).injectSheet((DorreRaEditorBottomSheet) this);
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = component;
    // A wrapper from an earlier attach must belong to this same activity; otherwise checkState
    // throws IllegalStateException with the message below.
    Preconditions.checkState(
            wrappedActivity == null ||
                    FragmentComponentManager.findActivity(wrappedActivity) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponent();
    if (!injected) {
      injected = true;
      ((SheetInjector) getGeneratedComponent()).injectSheet((DorreRaEditorBottomSheet) this);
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
