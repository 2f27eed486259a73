/*
 * Hilt base for PurchaseHistoryFragment. On attach it wraps the host context once, builds a
 * FragmentComponentManager on first use, and casts its component to BaseFragmentInjector to inject
 * the fragment a single time. getContext returns that wrapper and the cloned layout inflater uses
 * one too, while Hilt wraps the view-model factory. Views and view models therefore resolve
 * through this fragment's component.
 */
package app.purchasehistory;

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

public abstract class HiltFragmentRoot extends Fragment implements GeneratedComponentManager {
   public ContextWrapper contextWrapper;
   /**
    * Set at the same time as the wrapper; when true, getContext keeps returning the wrapper once
    * the host context is gone.
    */
   public boolean disableGetContext;
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;

   @Override
   public final Context getContext() {
      Context context = super.getContext();
      // With no host context the result is null, unless the flag is set, in which case the wrapper
      // saved at the earlier attach is returned.
      if (context == null && !this.disableGetContext) {
         return null;
      }
      this.initializeComponentContext();
      return this.contextWrapper;
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
      return DefaultViewModelFactories.getFragmentFactory(this, defaultFactory);
   }

   // Lazily creates the component manager using double-checked locking.
   @Override
   public final Object generatedComponent() {
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }
      return this.componentManager.generatedComponent();
   }

   public final void initializeComponentContext() {
      // The wrapper is created on the first call only and never reset, so it stays tied to the
      // first attached context.
      if (this.contextWrapper == null) {
         Context baseContext = super.getContext();
         this.contextWrapper = FragmentComponentManager.createContextWrapper(baseContext, this);
         this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initializeComponentContext();
      // Both onAttach overloads may run for one attach; the flag ensures a single injection, and
      // the cast fails unless this is a PurchaseHistoryFragment.
      if (!this.injected) {
         this.injected = true;
         ((BaseFragmentInjector)this.generatedComponent()).injectFragment((PurchaseHistoryFragment)this);
      }

   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.contextWrapper;
      boolean sameActivity = true;
      if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
         sameActivity = false;
      }

      // Throws if the fragment is reattached to a different activity from the one its wrapper was
      // built for.
      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      if (!this.injected) {
         this.injected = true;
         ((BaseFragmentInjector)this.generatedComponent()).injectFragment((PurchaseHistoryFragment)this);
      }

   }
}
