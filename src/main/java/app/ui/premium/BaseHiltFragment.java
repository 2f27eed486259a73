/*
 * Hilt base for WalletHostFragment. On first attach it wraps the host context, lazily creates a
 * FragmentComponentManager and injects the fragment a single time. getContext, the layout inflater
 * and the default ViewModel factory are routed through Hilt. A later attach to a different
 * activity fails a precondition check.
 */
package app.ui.premium;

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


public abstract class BaseHiltFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Created on first need and then reused, so later getContext calls return the same wrapper.
     */
    public ContextWrapper contextWrapper;
    /**
     * Stores the FragmentGetContextFix reading. When true, getContext still returns the wrapper
     * after the fragment's own context is gone.
     */
    public boolean contextInjected;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // For example, after detach super.getContext() is null, so this returns null unless
        // contextInjected is true, in which case it returns the kept wrapper.
        if (super.getContext() == null && !contextInjected) {
            return null;
        } else {
            ensureContextWrapper();
            return contextWrapper;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field is checked twice, once outside the lock and once inside, so
        // concurrent callers share a single manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }


    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Reads the current host context, so this has to run while the fragment has one, as
            // the attach methods guarantee.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContextWrapper();
        if (!this.injected) {
            // Set before injecting, so neither onAttach overload can inject a second time. The
            // cast requires this object to be a WalletHostFragment.
            this.injected = true;
            ((WalletHostFragmentInjector)this.generatedComponent()).injectFragment((WalletHostFragment) this);
        }

    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater over a Hilt wrapper, so inflated views can reach this fragment's
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        boolean sameActivity = true;
        super.onAttach(activity);
        // A wrapper from an earlier attach must resolve to the same activity, or the check below
        // throws.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }

        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((WalletHostFragmentInjector)this.generatedComponent()).injectFragment((WalletHostFragment) this);
        }

    }
}
