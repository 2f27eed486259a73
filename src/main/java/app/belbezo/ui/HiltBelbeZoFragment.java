/*
 * Lets Hilt inject a BelbeZoFragment subclass. The first onAttach, through either overload, lazily
 * builds a FragmentComponentManager, casts its component to BelbeZoFragmentInjector and injects
 * this. getContext and onGetLayoutInflater return context wrappers made by
 * FragmentComponentManager, and ViewModels get their default factory through
 * DefaultViewModelFactories. The wrapper, the context-fix flag and the injected flag are set on
 * first attach and kept afterwards, so an instance should attach to one activity only.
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


/**
 * Same scheme as the other injected fragment bases, injecting a BelbeZoFragment on first attach.
 */
public abstract class HiltBelbeZoFragment extends Fragment implements GeneratedComponentManager {

    public ContextWrapper contextWrapper; // Lazy
    public boolean disableGetContextFix; // Lazy

    /**
     * volatile so the unsynchronized null check in generatedComponent never sees a partly built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner one stops two racing threads from each creating one.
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
            // Uses super.getContext(), the host's own context; this class's getContext calls
            // ensureContext, so calling it here would recurse.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Before attachment this returns null unless the context fix is disabled.
    @Override
    public final Context getContext() {
        // After onDetach super.getContext() is null, so with the flag false callers get null
        // instead of the wrapper kept from the earlier attach.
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
        ensureContext();
        if (!injected) {
            // Set before inject runs, so a repeated onAttach does not inject a second time.
            injected = true;
            ((BelbeZoFragmentInjector) generatedComponent()).inject((BelbeZoFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper contextWrapper = this.contextWrapper;

        // A wrapper from an earlier attach must belong to this same activity; attaching the
        // instance to a different activity makes checkState throw.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        ensureContext();
        if (!injected) {
            injected = true;
            ((BelbeZoFragmentInjector) generatedComponent()).inject((BelbeZoFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

}
