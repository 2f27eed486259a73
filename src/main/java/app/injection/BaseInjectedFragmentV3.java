package app.injection;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * This is a base for TournamentsListFragment only, injected through ViewInjector.
 */
public abstract class BaseInjectedFragmentV3 extends Fragment
    implements jx.b_2 {

  public gx.h_2 componentContext;
  public boolean disableGetContextFix;

  public volatile gx.f_2 componentManager;
  public final Object componentLock = new Object();
  public boolean injected = false;

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return fx.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * The component manager is built once under componentLock, and the volatile field makes the
   * first unlocked check hold.
   */
  @Override
  public final Object h() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new gx.f_2(this);
        }
      }
    }
    return componentManager.h();
  }

  public final void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = new gx.h_2(super.getContext(), this);
      disableGetContextFix = dx.a_2.a(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Before attach this returns null unless the flag read at first init says otherwise.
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
      injected = true;
      ViewInjector generatedThing = (ViewInjector) h();
      generatedThing.injectView((TournamentsListFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(new gx.h_2(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Reattaching to a different activity than the first one fails this check.
    b00.y_2.g(
        componentContext == null || gx.f_2.b(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    // Inject
    if (!injected) {
      injected = true;
      ViewInjector generatedThing = (ViewInjector) h();
      generatedThing.injectView((TournamentsListFragment) this);
    }
  }
}
