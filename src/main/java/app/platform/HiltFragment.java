package app.platform;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import components.HiltGeneratedComponent;
import contexts.ContextUtils;
import helpers.ColorFactory;
import managers.ComponentContextWrapper;
import managers.ComponentManager;
import viewmodels.HiltViewModelFactory;

/**
 * Base fragment class that supports Hilt injection.
 */
public abstract class HiltFragment extends Fragment implements HiltGeneratedComponent {

    public ComponentContextWrapper componentManager;
    public boolean componentReady;
    public final Object componentLock = new Object();
    public volatile ComponentManager component;
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Before attachment with no Hilt context there is nothing to wrap, so null is returned as
        // the platform does.
        if (super.getContext() == null && !this.componentReady) {
            return null;
        }
        ensureComponentManager();

        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactory.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Creates the wrapper only once; later calls keep the first base context.
     */
    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = new ComponentContextWrapper(super.getContext(), this);
            // Records whether the base context comes from Hilt, which getContext uses when the
            // base context is gone.
            componentReady = ContextUtils.isHiltContext(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        // Both onAttach overloads may run for one attach; the flag keeps injection to a single
        // time.
        if (!this.injected) {
            this.injected = true;
            ((InjectionCallback) generatedComponent()).inject((GameReelFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // A retained fragment reattached to a new activity would keep a wrapper of the old one, so
        // this check rejects it.
        ColorFactory.checkCondition(
                this.componentManager == null || ComponentManager.unwrapActivity(componentManager) == activity,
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

        // Inflated views get a context that wraps this fragment's component, so they can be
        // injected too.
        return layoutInflater.cloneInContext(new ComponentContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking; the volatile field makes the built manager visible to other
        // threads.
        if (this.component == null) {
            synchronized (componentLock) {
                if (this.component == null) {
                    this.component = new ComponentManager(this);
                }
            }
        }

        return this.component.generatedComponent();
    }
}
