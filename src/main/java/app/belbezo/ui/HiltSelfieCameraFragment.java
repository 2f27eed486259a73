package app.belbezo.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import components.HiltGeneratedComponent;
import managers.ComponentContextWrapper;
import managers.ComponentManager;
import support.ContextUtils;
import util.Checks;
import viewmodel.ViewModelFactories;

/**
 * Same scheme as the other injected fragment bases, injecting a SelfieCameraFragment on first
 * attach.
 */
public abstract class HiltSelfieCameraFragment extends Fragment implements HiltGeneratedComponent {

    public ComponentContextWrapper contextWrapper; // Lazy
    public boolean disableGetContextFix; // Lazy

    public volatile ComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field publishes the manager safely; the lock
        // prevents a second one.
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
            // Created once; the wrapper stays bound to the first host context across later
            // attachments.
            contextWrapper = new ComponentContextWrapper(super.getContext(), this);
            disableGetContextFix = ContextUtils.shouldDisableGetContextFix(super.getContext());
        }
    }

    // Before attachment this returns null unless the context fix is disabled.
    @Override
    public final Context getContext() {
        // Before attach, null is returned rather than wrapping a null base context.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models get a factory aware of this fragment's component.
        return ViewModelFactories.contextAwareFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        // The flag is set before injecting so the two onAttach overloads inject only once.
        if (!injected) {
            injected = true;
            ((SelfieCameraFragmentInjector) generatedComponent()).inject((SelfieCameraFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        ComponentContextWrapper contextWrapper = this.contextWrapper;

        // Reattaching to another activity would leave the wrapper on the old one, so this throws
        // instead.
        Checks.checkState(
                contextWrapper == null
                        || ComponentManager.unwrapActivity(contextWrapper) == activity,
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
        // A fresh wrapper per inflater clone gives inflated views the injected context.
        return result.cloneInContext(new ComponentContextWrapper(result, this));
    }

}
