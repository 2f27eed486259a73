/*
 * Base fragment that joins the fragment to its Hilt component: componentManager is built lazily
 * behind componentLock, initComponentContext wraps the host context once so getContext and
 * inflated views resolve through the component, and the first attach injects the concrete
 * fragment. Both onAttach overloads call initComponentContext before injecting, and the injected
 * flag lets whichever runs first do the injection. getContext only hands out the wrapper once a
 * host context exists or isHiltContext is set, and builds it on demand.
 */
package obrotor;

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
 * Base for ObroTorFragment, which names it FriendsFragment: as for the other screens, it hands out
 * a context wrapper tied to this fragment's component, and it injects the fragment once on attach.
 */
public abstract class FriendsFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Set once by generatedComponent and never replaced, so every caller shares one component.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Guards only the creation of componentManager.
     */
    public final Object componentLock = new Object();
    /**
     * Null until initComponentContext first runs with a host; this class never clears it
     * afterwards.
     */
    public ContextWrapper componentContext;
    public boolean isHiltContext;
    /**
     * Set before the injection call, so the second attach overload or a nested call skips
     * injecting.
     */
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Before the first attach there is no host context, so this returns null. After a Hilt
        // context has been seen, it keeps returning the existing wrapper.
        if (super.getContext() == null && !isHiltContext) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the fragment's default factory so view models are made through Hilt's fragment
        // factory, with the default passed in as its fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The field is volatile, so a thread that reads it as non-null
        // sees a fully built manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initComponentContext() {
        // Only the first call builds the wrapper and sets the flag. Later calls keep both, even if
        // the host context changes.
        if (componentContext == null) {
            // Uses super.getContext() rather than getContext(), which would re-enter
            // initComponentContext while componentContext is still null.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // isHiltContext is decided from the same host context, once, when the wrapper is made.
            isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Injects this fragment once, on its first attach.
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        // The framework's onAttach(Context) also calls onAttach(Activity), so both overloads run
        // on one attach. The flag keeps injection to a single call.
        if (!injected) {
            // Both casts must hold: the component has to implement ObroTorFragmentInjector and
            // this instance must be an ObroTorFragment, or attach throws ClassCastException.
            injected = true;
            ((ObroTorFragmentInjector) generatedComponent()).injectMembers3((ObroTorFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Inflate with a context wrapper bound to this fragment.
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // cloneInContext keeps the inflater's settings, but views inflated from it get a context
        // bound to this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The fragment must not be re-attached to a different activity.
        Preconditions.checkState(componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        // This runs after the check, so the check only compares against a wrapper left by an
        // earlier attach.
        initComponentContext();
        if (!injected) {
            injected = true;
            ((ObroTorFragmentInjector) generatedComponent()).injectMembers3((ObroTorFragment) this);
        }
    }
}
