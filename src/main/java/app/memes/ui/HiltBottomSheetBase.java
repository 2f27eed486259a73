/*
 * Hilt base for the DorreRaBottomSheet dialog. Attaching wraps the host context once, builds a
 * FragmentComponentManager lazily, and casts its component to SheetInjector to inject the sheet a
 * single time. getContext returns that wrapper, the layout inflater is cloned onto a wrapper, and
 * Hilt wraps the view-model factory. The sheet's views and view models therefore resolve through
 * its component.
 */
package app.memes.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltBottomSheetBase extends BottomSheetDialogFragment implements GeneratedComponentManager {
   public ContextWrapper contextWrapper;
   /**
    * Assigned in the same step as the wrapper; when true, getContext keeps handing out the wrapper
    * after the host context is gone.
    */
   public boolean disableGetContext;
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;

   @Override
   public final Context getContext() {
      Context context = super.getContext();
      // No host context gives null, unless the flag is set, in which case the wrapper saved at the
      // earlier attach is returned.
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
      // Runs its body only on the first call; the wrapper is never reset, so it stays tied to the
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
      // Either onAttach overload may run first for one attach; the flag makes injection happen
      // once, and the cast fails for any subclass that is not DorreRaBottomSheet.
      if (!this.injected) {
         this.injected = true;
         ((SheetInjector)this.generatedComponent()).injectSheet((DorreRaBottomSheet)this);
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

      // Throws if the sheet is attached to a different activity from the one its wrapper was made
      // for.
      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      if (!this.injected) {
         this.injected = true;
         ((SheetInjector)this.generatedComponent()).injectSheet((DorreRaBottomSheet)this);
      }

   }
}
