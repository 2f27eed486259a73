package dorrera.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import checks.ColorFactory;
import components.HiltGeneratedComponent;
import contexts.ContextUtils;
import managers.ComponentContextWrapper;
import managers.ComponentManager;
import viewmodels.HiltViewModelFactory;

/**
 * Bottom sheet base that injects on attach. Subclasses must be MemeImageSelectionFragment, because
 * of the cast in the injection call.
 */
public abstract class HiltBottomSheetFragmentInjectingTwo extends com.google.android.material.bottomsheet.BottomSheetDialogFragment implements HiltGeneratedComponent {
  public volatile ComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public ComponentContextWrapper component;

  public boolean hasParentContext;

  public boolean injected = false;

  /**
   * Creates the wrapper only once, from the context the platform currently holds.
   */
  public final void ensureComponent() {
    if (component == null) {
      component = new ComponentContextWrapper(super.getContext(), this);
      hasParentContext = ContextUtils.hasParentContext(super.getContext());
    }
  }

  // Creates the component manager lazily, with double-checked locking.
  @Override
  public final Object getGeneratedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ComponentManager(this);
        }
      }
    }
    // Once the volatile field is set, later calls skip the lock.
    return componentManager.getComponent();
  }

  @Override
  public final Context getContext() {
    // Gives null only while detached with no parent context recorded. Otherwise it gives the
    // wrapper.
    if (super.getContext() == null && !hasParentContext) {
      return null;
    }
    ensureComponent();
    return component;
  }

  @Override
  public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so that view models can be injected.
    return HiltViewModelFactory.create(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureComponent();
    // Guards against a second injection when both onAttach overloads run or the sheet reattaches.
    if (!injected) {
      injected = true;
      ((DialogInjector) getGeneratedComponent()).injectDialog((MemeImageSelectionFragment) this);
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ComponentContextWrapper wrappedActivity = component;
    // On reattach, the existing wrapper must still point to this same activity, or the state check
    // fails.
    ColorFactory.checkState(
            wrappedActivity == null ||
                    ComponentManager.findActivity(wrappedActivity) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponent();
    if (!injected) {
      injected = true;
      ((DialogInjector) getGeneratedComponent()).injectDialog((MemeImageSelectionFragment) this);
    }
  }

  /**
   * Wraps the inflater in a {@link ComponentContextWrapper}.
   */
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views see the wrapper as their context.
    return original.cloneInContext(new ComponentContextWrapper(original, this));
  }
}
