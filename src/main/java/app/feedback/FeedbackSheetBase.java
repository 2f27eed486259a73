/*
 * Gives ShareFeedbackFragment, shown as a bottom sheet, its Hilt component, injected fields and
 * component-bound contexts. initializeComponentManager builds the context wrapper and reads the
 * getContext fix flag from the base context. Both onAttach overloads call it and then inject
 * through generatedComponent, whose manager is created once under componentLock. getContext uses
 * that flag to decide whether it still answers after the base context is gone.
 */
package app.feedback;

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


/**
 * Base for ShareFeedbackFragment as a bottom sheet, with the same Hilt setup as the fragment bases.
 * The cast in onAttach requires that subclass.
 */
public abstract class FeedbackSheetBase extends BottomSheetDialogFragment implements GeneratedComponentManager {
    /**
     * Holds the context wrapper that getContext hands out, not a component manager. It stays null
     * until initializeComponentManager first runs.
     */
    public ContextWrapper componentManager;
    public final Object componentLock = new Object();
    public volatile FragmentComponentManager generatedComponentManager;
    /**
     * Shared by both onAttach overloads, so whichever runs first injects and the other skips.
     */
    public boolean injected = false;
    /**
     * False until initializeComponentManager sets it, so getContext returns null before the first
     * attach.
     */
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
        // With the fix disabled and the base context gone, this call does nothing because the
        // wrapper already exists, and the earlier wrapper is returned.
        initializeComponentManager();
        return this.componentManager;
    }

    /**
     * Wraps the default factory so Hilt view models can be created.
     */
    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Double-checked locking on a volatile field creates the manager once.
     */
    @Override // components.GeneratedComponentManager
    public final Object generatedComponent() {
        // The first read skips the lock once a manager exists. The second read, under
        // componentLock, stops two threads from both creating one.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    /**
     * The wrapper and the flag are set once together, on first use.
     */
    public final void initializeComponentManager() {
        // The wrapper's null check also guards the flag, so the flag is read only once, from the
        // base context present at that first call.
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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
            ((FeedbackSheetInjector) generatedComponent()).injectMembers((ShareFeedbackFragment) this);
        }
    }

    /**
     * Clones the inflater so inflated views get the component context.
     */
    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Each call wraps the inflater again, so views it inflates see a context bound to this
        // fragment.
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    /**
     * Fails if attached again to a different activity, since the existing wrapper would point at
     * the old one.
     */
    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.componentManager;
        // Passes on the first attach, when no wrapper exists yet, or when the wrapper's activity
        // is the one now attaching. Any other activity throws IllegalStateException.
        Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentManager();
        if (!this.injected) {
            this.injected = true;
            ((FeedbackSheetInjector) generatedComponent()).injectMembers((ShareFeedbackFragment) this);
        }
    }
}
