package app.belbezo.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import components.HiltGeneratedComponent;
import managers.ComponentContextWrapper;
import managers.ComponentManager;
import support.ContextUtils;
import util.Checks;
import viewmodel.ViewModelFactories;

/**
 * Bottom-sheet variant of the injected fragment base, injecting a MemeBottomSheet on first attach.
 */
public abstract class HiltMemeBottomSheet extends BottomSheetDialogFragment implements HiltGeneratedComponent {

    public ComponentContextWrapper contextWrapper; // Lazy
    public boolean disableGetContextFix; // Lazy

    public volatile ComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field and lock ensure one manager, safely
        // published.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Creates the {@link ComponentContextWrapper} on first use.
     */
    public final void ensureContext() {
        if (contextWrapper == null) {
            // Built once; the wrapper and flag below both reflect only the first attached context.
            contextWrapper = new ComponentContextWrapper(super.getContext(), this);
            disableGetContextFix = ContextUtils.shouldDisableGetContextFix(super.getContext());
        }
    }

    // Before attachment this returns null unless the context fix is disabled.
    @Override
    public final Context getContext() {
        // While detached this returns null rather than a wrapper over a null base.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models for this sheet are created with its component in reach.
        return ViewModelFactories.contextAwareFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        // Setting the flag first means the two attach callbacks together inject exactly once.
        if (!injected) {
            injected = true;
            ((MemeBottomSheetInjector) generatedComponent()).inject((MemeBottomSheet) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        ComponentContextWrapper contextWrapper = this.contextWrapper;

        // Reattaching to another activity would leave the wrapper stale, so this fails with an
        // exception.
        Checks.checkState(
                contextWrapper == null
                        || ComponentManager.unwrapActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        ensureContext();
        if (!injected) {
            injected = true;
            ((MemeBottomSheetInjector) generatedComponent()).inject((MemeBottomSheet) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Wrapping each cloned inflater lets views inflated in the sheet see the injected context.
        return result.cloneInContext(new ComponentContextWrapper(result, this));
    }

}
