/*
 * Hilt base for MembershipFragment. On first attach it wraps the host context, builds a
 * FragmentComponentManager lazily and injects the fragment once. getContext, the layout inflater
 * and the default ViewModel factory all go through Hilt. Attaching again to a different activity
 * fails a precondition check.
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


public abstract class BaseComposeFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Built on first need and kept afterwards, so every later getContext returns this same
     * wrapper.
     */
    public ContextWrapper contextWrapper;
    /**
     * Holds the FragmentGetContextFix reading. When true, getContext keeps returning the wrapper
     * after the fragment's own context has become null.
     */
    public boolean contextInjected;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;

    public BaseComposeFragment() {
        componentLock = new Object();
        injected = false;
    }


    @Override
    public final Context getContext() {
        // For example, once super.getContext() is null, this returns null if contextInjected is
        // false and the kept wrapper if it is true.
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
        // Double-checked on the volatile field, so only one manager is created even if several
        // threads ask at once.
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
            // Both reads use the current host context, so this must run while the fragment has
            // one, as both onAttach overloads ensure.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContextWrapper();
        if (!this.injected) {
            // The flag is set before injecting, so a later pass through either onAttach overload
            // never injects twice. The cast means this object must be a MembershipFragment.
            this.injected = true;
            ((MembershipFragmentInjector)this.generatedComponent()).injectFragment((MembershipFragment) this);
        }

    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater over a Hilt wrapper, so views inflated for this fragment can reach
        // its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        boolean sameActivity = true;
        super.onAttach(activity);
        // A wrapper kept from an earlier attach must belong to this same activity. A fragment
        // reattached to another activity fails the check below.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }

        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((MembershipFragmentInjector)this.generatedComponent()).injectFragment((MembershipFragment) this);
        }

    }
}
