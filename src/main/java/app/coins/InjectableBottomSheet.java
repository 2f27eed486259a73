package app.coins;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.utils.ColorFactory;
import gx.f_2;
import gx.h_2;
import jx.b_2;

/**
 * Base for ConsumeCoinsFragment, a bottom sheet: on first attach it sets up a component context
 * and injects once.
 */
public abstract class InjectableBottomSheet extends BottomSheetDialogFragment implements b_2 {
  public h_2 componentContext;
  public boolean contextReady;
  public volatile f_2 componentManager;
  public final Object componentLock = new Object();
  public boolean injectionDone = false;

  @Override // androidx.fragment.app.Fragment
  public final Context getContext() {
    // Before attach, with no context ready, null is returned as the plain fragment would.
    if (super.getContext() == null && !this.contextReady) {
      return null;
    }
    initComponentContext();
    return this.componentContext;
  }

  @Override // androidx.fragment.app.Fragment
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so view models can be built by the component.
    return fx.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object h() {
    // Double-checked locking on a volatile field, so only one component manager is ever created.
    f_2 componentManager = this.componentManager;
    if (componentManager == null) {
      synchronized (this.componentLock) {
        componentManager = this.componentManager;
        if (componentManager == null) {
          componentManager = new f_2(this);
          this.componentManager = componentManager;
        }
      }
    }
    return componentManager.h();
  }

  public final void initComponentContext() {
    if (this.componentContext == null) {
      // Created once; contextReady records a check of the base context made at that time.
      this.componentContext = new h_2(super.getContext(), this);
      this.contextReady = dx.a_2.a(super.getContext());
    }
  }

  @Override // androidx.fragment.app.Fragment
  public final void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    // The flag keeps injection to one call across both onAttach overloads.
    if (!this.injectionDone) {
      this.injectionDone = true;
      ((PaymentDialogInjector) h()).injectConsumeCoinsFragment((ConsumeCoinsFragment) this);
    }
  }

  @Override // androidx.fragment.app.Fragment
  public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
    // The inflater is cloned with the component context so views inflated in the sheet can be
    // injected.
    return onGetLayoutInflater.cloneInContext(new h_2(onGetLayoutInflater, this));
  }

  @Override // androidx.fragment.app.Fragment
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    h_2 componentContextWrapper = this.componentContext;
    // Fails if the sheet is attached again to a different activity than its wrapper holds.
    ColorFactory.checkState(componentContextWrapper == null || f_2.b(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    if (!this.injectionDone) {
      this.injectionDone = true;
      ((PaymentDialogInjector) h()).injectConsumeCoinsFragment((ConsumeCoinsFragment) this);
    }
  }
}
