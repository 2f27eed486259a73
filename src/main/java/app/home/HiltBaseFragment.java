package app.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import common.ColorFactory;
import components.HiltGeneratedComponent;
import flags.ContextUtils;
import managers.ComponentContextWrapper;
import managers.ComponentManager;
import viewmodel.HiltViewModelFactory;

/**
 * Base for HomeFragment that sets up the Hilt component and context wrapping; subclasses must be
 * HomeFragment because of the cast in onAttach.
 */
public abstract class HiltBaseFragment extends Fragment implements HiltGeneratedComponent {
    public ComponentContextWrapper componentManager;
    public final Object componentLock = new Object();
    public volatile ComponentManager generatedComponentManager;
    public boolean injected = false;
    public boolean disableGetContext;

    /**
     * Returns null before attach unless the fix flag is off. Otherwise it returns the wrapper
     * context, so lookups go through the component.
     */
    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        initializeComponentManager();
        return this.componentManager;
    }

    /**
     * Wraps the default factory so Hilt view models can be created.
     */
    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactory.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Double-checked locking builds the manager once; the volatile field makes it visible across
     * threads.
     */
    @Override // components.HiltGeneratedComponent
    public final Object generatedComponent() {
        if (this.generatedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new ComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager.getComponent();
    }

    /**
     * Builds the wrapper only once. The flag is read at the same moment, so later getContext calls
     * keep a consistent behaviour.
     */
    public final void initializeComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = new ComponentContextWrapper(super.getContext(), this);
            this.disableGetContext = ContextUtils.isGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Injection runs once, even if onAttach is called again.
     */
    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentManager();
        if (!this.injected) {
            // The flag is set before inject, so re-entry during injection cannot inject twice.
            this.injected = true;
            ((FragmentInjector) generatedComponent()).inject((HomeFragment) this);
        }
    }

    /**
     * The inflater is cloned with a wrapper so inflated views see the component context.
     */
    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(new ComponentContextWrapper(onGetLayoutInflater, this));
    }

    /**
     * A second attach must reach the same activity; otherwise checkState fails, because a retained
     * fragment would keep a stale wrapper.
     */
    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ComponentContextWrapper componentContextWrapper = this.componentManager;
        ColorFactory.checkState(componentContextWrapper == null || ComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentManager();
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) generatedComponent()).inject((HomeFragment) this);
        }
    }
}
