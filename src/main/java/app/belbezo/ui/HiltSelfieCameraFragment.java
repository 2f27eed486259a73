/*
 * Base that lets Hilt inject a SelfieCameraFragment subclass. The first onAttach, through either
 * overload, gets the component from a lazily created FragmentComponentManager, casts it to
 * SelfieCameraFragmentInjector and injects this. getContext returns one wrapper, built by
 * ensureContext from the host context and then kept, and onGetLayoutInflater wraps each inflater
 * separately. ViewModels get their default factory from DefaultViewModelFactories. Because the
 * wrapper stays bound to its first activity, attaching to another activity fails.
 */
package app.belbezo.ui;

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


public abstract class HiltSelfieCameraFragment extends Fragment implements GeneratedComponentManager {

    public ContextWrapper contextWrapper; // Lazy
    public boolean disableGetContextFix; // Lazy

    /**
     * volatile makes the double-checked locking in generatedComponent publish the manager fully
     * built.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Set to true before inject so neither onAttach overload injects twice.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The outer check skips the lock after creation, and the inner one makes concurrent first
        // callers share one manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Creates the {@link ContextWrapper} on first use.
     */
    public final void ensureContext() {
        if (contextWrapper == null) {
            // Reads super.getContext() directly because the overridden getContext would call
            // ensureContext again.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Before attachment this returns null unless the context fix is disabled.
    @Override
    public final Context getContext() {
        // Example: while detached with the flag false this returns null; with it true the cached
        // wrapper is returned instead.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is created before injection, so it already exists when inject runs.
        ensureContext();
        if (!injected) {
            injected = true;
            ((SelfieCameraFragmentInjector) generatedComponent()).inject((SelfieCameraFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper contextWrapper = this.contextWrapper;

        // Throws when an earlier attach left a wrapper whose activity is not the one attaching
        // now.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        ensureContext();
        if (!injected) {
            injected = true;
            ((SelfieCameraFragmentInjector) generatedComponent()).inject((SelfieCameraFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Unlike getContext, this builds a new wrapper around the inflater's context on every
        // call.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

}
