/*
 * Bottom-sheet dialog base through which Hilt injects a MemeBottomSheet. The first onAttach
 * creates the FragmentComponentManager if needed, casts its component to MemeBottomSheetInjector
 * and injects this. A context wrapper made by FragmentComponentManager is cached for getContext,
 * and a fresh one is built for each inflater in onGetLayoutInflater. The default ViewModel factory
 * goes through DefaultViewModelFactories. Every concrete instance must be a MemeBottomSheet for
 * the injection cast to hold.
 */
package app.belbezo.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;


public abstract class HiltMemeBottomSheet extends BottomSheetDialogFragment implements GeneratedComponentManager {

    public ContextWrapper contextWrapper; // Lazy
    public boolean disableGetContextFix; // Lazy

    /**
     * Built at most once under componentManagerLock; volatile so the lock-free read in
     * generatedComponent sees it fully built.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Turns true on first attach and is never reset, so injection runs once per instance.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The first null check avoids locking once set, and the second stops two threads that both
        // saw null from creating two managers.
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
            // Uses super.getContext() because this class's getContext calls ensureContext and
            // would recurse.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Before attachment this returns null unless the context fix is disabled.
    @Override
    public final Context getContext() {
        // Example: once detached, super.getContext() is null, so with the flag false callers get
        // null, not the wrapper cached from the earlier attach.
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
        // Checked after ensureContext, so the wrapper already exists when inject runs.
        if (!injected) {
            injected = true;
            ((MemeBottomSheetInjector) generatedComponent()).inject((MemeBottomSheet) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper contextWrapper = this.contextWrapper;

        // A wrapper left by an earlier attach must point at this same activity; a different
        // activity makes checkState throw.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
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
        // Wraps the inflater's own context on each call, separate from the single wrapper cached
        // for getContext.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

}
