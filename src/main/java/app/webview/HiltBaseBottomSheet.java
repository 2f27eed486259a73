package app.webview;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import common.ColorFactory;
import components.HiltGeneratedComponent;
import flags.ContextUtils;
import managers.ComponentContextWrapper;
import managers.ComponentManager;
import viewmodel.HiltViewModelFactory;

/**
 * Base for QuitTournamentDialog as a bottom sheet, with the same Hilt setup as the fragment bases.
 * The cast in onAttach requires that subclass.
 */
public abstract class HiltBaseBottomSheet extends BottomSheetDialogFragment implements HiltGeneratedComponent {
    public ComponentContextWrapper componentManager;
    public final Object componentLock = new Object();
    public volatile ComponentManager generatedComponentManager;
    public boolean injected = false;
    public boolean disableGetContext;

    /**
     * Returns null before attach unless the fix flag is off. Otherwise it returns the wrapper
     * context.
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
     * Double-checked locking on a volatile field creates the manager once.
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
     * The wrapper and the flag are set once together, on first use.
     */
    public final void initializeComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = new ComponentContextWrapper(super.getContext(), this);
            this.disableGetContext = ContextUtils.isGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Injects only on the first attach.
     */
    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentManager();
        if (!this.injected) {
            // The flag is set before inject so it cannot run twice.
            this.injected = true;
            ((SheetInjector) generatedComponent()).inject((QuitTournamentDialog) this);
        }
    }

    /**
     * Clones the inflater so inflated views get the component context.
     */
    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(new ComponentContextWrapper(onGetLayoutInflater, this));
    }

    /**
     * Fails if attached again to a different activity, since the existing wrapper would point at
     * the old one.
     */
    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ComponentContextWrapper componentContextWrapper = this.componentManager;
        ColorFactory.checkState(componentContextWrapper == null || ComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentManager();
        if (!this.injected) {
            this.injected = true;
            ((SheetInjector) generatedComponent()).inject((QuitTournamentDialog) this);
        }
    }
}
