/*
 * Supplies the Hilt plumbing a fragment needs: a lazily built fragment component, a context
 * wrapper bound to it for getContext and inflation, Hilt's view model factory, and one injection
 * during attach. The component is created at most once per instance, and the wrapper is built
 * once, from the first host.
 */
package app.search;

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
 * Base of the search screen, in the shape of the other injected bases (Hilt's bytecode transform
 * would have given SearchFragment one): its fields are injected through the fragment component on
 * first attach. onAttach casts this to SearchFragment, so any other subclass fails with
 * ClassCastException at injection.
 */
public abstract class SearchFragmentBase extends Fragment implements GeneratedComponentManager {
    /**
     * Built once from the first host context; onAttach(Activity) checks every later attach against
     * it.
     */
    public ContextWrapper contextWrapper;
    public boolean contextFixDisabled;
    /**
     * Volatile so that the double-checked locking in generatedComponent works.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Set before injecting, so a second attach, or the other onAttach overload, skips injection.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field lets other threads see a fully built manager,
        // and at most one is ever created.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With no host context this returns null, unless the fix is disabled. In that case the
        // wrapper is returned even while detached.
        if (super.getContext() == null && !this.contextFixDisabled) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory serves the view models it knows from the graph and hands the rest to the
        // default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is read only once, from the host context present when the wrapper is first
            // built.
            this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        // AndroidX Fragment's onAttach(Context) calls onAttach(Activity) when the host has an
        // activity, so the check and the injection normally happen in that overload, inside this
        // call.
        super.onAttach(context);
        // Does nothing once the Activity overload has run; it builds the wrapper when there was no
        // activity.
        initContextWrapper();
        // The flag keeps injection to a single call when both onAttach overloads run for one
        // attach.
        if (!this.injected) {
            this.injected = true;
            ((SearchFragmentInjector) generatedComponent()).injectMembers2((SearchFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned so that views inflated here get the component-aware context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean z = true;
        // A first attach with no wrapper always passes. A later attach must bring the activity the
        // wrapper was built from.
        if (!(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity)) {
            z = false;
        }
        // checkState throws IllegalStateException with this message when z is false, that is, when
        // a later attach brings a different activity.
        Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((SearchFragmentInjector) generatedComponent()).injectMembers2((SearchFragment) this);
        }
    }
}
