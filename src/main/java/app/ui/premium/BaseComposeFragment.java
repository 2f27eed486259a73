package app.ui.premium;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import common.ColorFactory;
import components.HiltGeneratedComponent;
import contexts.ContextUtils;
import factories.HiltViewModelFactory;
import managers.ComponentContextWrapper;
import managers.ComponentManager;

/**
 * Base for MembershipFragment only: onAttach casts this to MembershipFragment, so any other
 * subclass fails at injection.
 */
public abstract class BaseComposeFragment extends Fragment implements HiltGeneratedComponent {
    public ComponentContextWrapper contextWrapper;
    public boolean contextInjected;
    public volatile ComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;

    public BaseComposeFragment() {
        componentLock = new Object();
        injected = false;
    }


    @Override
    public final Context getContext() {
        // With no base context yet, this returns null unless contextInjected was already set;
        // otherwise it always returns the lazily built wrapper.
        if (super.getContext() == null && !contextInjected) {
            return null;
        } else {
            ensureContextWrapper();
            return contextWrapper;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactory.createViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking; the volatile componentManager ensures the manager created under
        // componentLock is seen fully by other threads.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }


    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            // The wrapper is built once from the first base context and is kept for the fragment's
            // lifetime.
            contextWrapper = new ComponentContextWrapper(super.getContext(), this);
            contextInjected = ContextUtils.isHiltContext(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContextWrapper();
        // The injected flag makes injection happen once, even if both onAttach overloads are
        // invoked.
        if (!this.injected) {
            this.injected = true;
            ((MembershipFragmentInjector)this.generatedComponent()).injectFragment((MembershipFragment) this);
        }

    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater gives views inflated by this fragment a context that wraps the
        // fragment.
        return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        boolean sameActivity = true;
        super.onAttach(activity);
        // If a wrapper exists from an earlier attach to a different activity, the check is given
        // false; these fragments must not be retained.
        if (contextWrapper != null && ComponentManager.getActivity(contextWrapper) != activity) {
            sameActivity = false;
        }

        ColorFactory.check(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((MembershipFragmentInjector)this.generatedComponent()).injectFragment((MembershipFragment) this);
        }

    }
}
