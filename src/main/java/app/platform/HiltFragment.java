/*
 * Abstract fragment that joins a Hilt component: it wraps its context lazily, routes inflation and
 * view-model factories through Hilt, and injects itself once on first attach, with the component
 * manager created once under a lock.
 */
package app.platform;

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
 * Base fragment class that supports Hilt injection.
 */
public abstract class HiltFragment extends Fragment implements GeneratedComponentManager {

    public ContextWrapper componentManager;
    public boolean componentReady;
    public final Object componentLock = new Object();
    /**
     * Volatile so the unlocked first check in generatedComponent sees a fully assigned manager.
     */
    public volatile FragmentComponentManager component;
    /**
     * Set before injection so a second onAttach call does not inject again.
     */
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Before attachment there is no base context, so this returns null unless componentReady
        // was recorded true.
        if (super.getContext() == null && !this.componentReady) {
            return null;
        }
        ensureComponentManager();

        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Records whether the get-context fix flag is disabled for this context, which
            // getContext reads later.
            componentReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        // The cast requires the concrete instance to be a GameReelFragment, since the callback
        // only accepts that type.
        if (!this.injected) {
            this.injected = true;
            ((InjectionCallback) generatedComponent()).inject((GameReelFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Throws if an existing wrapper belongs to a different activity than this one.
        Preconditions.checkState(
                this.componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            ((InjectionCallback) generatedComponent()).inject((GameReelFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
        final LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);

        // Clones the inflater with a Hilt-wrapped context so views it inflates see the fragment's
        // component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.component == null) {
            // Double-checked locking on componentLock keeps concurrent first callers from creating
            // two managers.
            synchronized (componentLock) {
                if (this.component == null) {
                    this.component = new FragmentComponentManager(this);
                }
            }
        }

        return this.component.generatedComponent();
    }
}
