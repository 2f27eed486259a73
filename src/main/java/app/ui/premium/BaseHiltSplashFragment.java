/*
 * Hilt base for SplashFragment. On first attach it wraps the host context, lazily creates a
 * FragmentComponentManager and performs injection once. getContext, the layout inflater and the
 * default ViewModel factory all pass through Hilt. A repeated attach to a different activity fails
 * a precondition check.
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


public abstract class BaseHiltSplashFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Made on first need and then kept, so every later getContext returns the same object.
     */
    public ContextWrapper contextWrapper;
    /**
     * Records the FragmentGetContextFix reading. When true, getContext keeps returning the wrapper
     * after the fragment's own context has become null.
     */
    public boolean contextInjected;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;

    public BaseHiltSplashFragment() {
        componentLock = new Object();
        injected = false;
    }


    @Override
    public final Context getContext() {
        // For example, when super.getContext() is null and contextInjected is false, this returns
        // null; when contextInjected is true, it returns the kept wrapper.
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
        // Double-checked on the volatile field, so at most one manager is created even under
        // concurrent calls.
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
            // Both calls use the current host context, so this must run while the fragment is
            // attached, as the onAttach overloads ensure.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContextWrapper();
        if (!this.injected) {
            // The flag is set before injecting, so repeated attaches through either overload
            // inject only once. The cast means this object must be a SplashFragment.
            this.injected = true;
            ((SplashFragmentInjector)this.generatedComponent()).injectFragment((SplashFragment) this);
        }

    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater over a Hilt wrapper, so views inflated here can reach the fragment's
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        boolean sameActivity = true;
        super.onAttach(activity);
        // A wrapper left from an earlier attach must resolve to this same activity, or the check
        // below fails.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }

        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((SplashFragmentInjector)this.generatedComponent()).injectFragment((SplashFragment) this);
        }

    }
}
