/*
 * Adds Hilt field injection to a dialog fragment. It lazily creates one fragment component
 * manager, wraps the host context so that lookups reach the fragment component, and injects once
 * from whichever attach callback runs first. getContext, onGetLayoutInflater and the view-model
 * factory all go through that same wrapper and component. As a result, every view and view model
 * created for the dialog sees the injected graph.
 */
package com.syvalix.timepass.app.auth.compose;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.fragment.app.DialogFragment;
import com.syvalix.timepass.app.ui.fragment.auth.AuthFragment;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;


/**
 * Base of the auth screen (a full-screen dialog fragment), in the shape of the other injected
 * bases: its fields are injected through the fragment component on first attach. Subclasses must be
 * AuthFragment, since the injection call casts this to it.
 */
public abstract class BaseFragment extends DialogFragment implements GeneratedComponentManager {

    /**
     * Created by ensureContext from the first attach's context and kept for the fragment's life.
     * onAttach(Activity) checks later activities against it.
     */
    public ContextWrapper contextWrapper; // Lazy
    /**
     * Stays false until ensureContext sets it, so before the first attach a fragment with no
     * context returns null from getContext.
     */
    public boolean disableGetContextFix; // Lazy

    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Ensures injection happens only once. Both onAttach overloads check and set it, and nothing
     * resets it, so a fragment attached again is not injected a second time.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field plus lock guarantee one safely published
        // manager.
        if (componentManager == null) {
            // Only the first caller to find the field null builds the manager; any racing caller
            // waits on the lock and then finds it set.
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
            // Built once; the wrapper and the flag after it only reflect the first context it is
            // attached to.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Before attachment this returns null unless the context fix is disabled.
    @Override
    public final Context getContext() {
        // Returns null while detached rather than a wrapper over a null base context.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        // Once attached, or when the fix is disabled, the wrapper is built on demand and returned
        // in place of the raw host context.
        ensureContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models for this dialog get a factory that can reach its component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        // The framework attach has to run first, so that super.getContext() is non-null when
        // ensureContext builds the wrapper from it.
        super.onAttach(context);
        ensureContext();
        // Setting the flag before injecting keeps the two attach callbacks from injecting twice.
        if (!injected) {
            injected = true;
            ((AuthFragmentInjector) generatedComponent()).inject((AuthFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Read before ensureContext, so it holds only a wrapper left by an earlier attach; a first
        // attach sees null and passes the check.
        ContextWrapper contextWrapper = this.contextWrapper;

        // Reattachment to another activity would leave the wrapper pointing at the old one, so
        // this throws.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        ensureContext();
        if (!injected) {
            injected = true;
            ((AuthFragmentInjector) generatedComponent()).inject((AuthFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Each cloned inflater gets its own wrapper so dialog views see the injected context.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

}
