/*
 * Backs a fragment with a Hilt component and injects its members once, on the first onAttach of
 * either overload. generatedComponent builds the FragmentComponentManager lazily under
 * componentManagerLock. ensureContext wraps the base context with that manager on first need, and
 * getContext and the layout inflater hand out the wrapped context. The injected flag, shared by
 * both onAttach overloads, keeps a later attach from injecting again.
 */
package app.belbezo;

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
 * Same scheme as the other injected fragment bases, injecting the template picker (DorreRaFragment
 * of this package) on first attach; the base that its class names, written like its siblings.
 */
public abstract class Hilt_DorreRaFragment extends Fragment implements GeneratedComponentManager {

    public ContextWrapper contextWrapper; // Lazy
    public boolean disableGetContextFix; // Lazy

    /**
     * volatile lets the unlocked null check in generatedComponent see a manager fully built by
     * another thread, and the second check under the lock stops two threads from each creating
     * one.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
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
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The fix flag is read once, together with the wrapper, from the same base context.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Before attachment this returns null unless the context fix is disabled.
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Default ViewModel factory requests go through Hilt's fragment factory, which is built
        // around the plain default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        // The flag is shared with the other onAttach overload, so whichever runs first injects,
        // and later calls only ensure the context.
        if (!injected) {
            injected = true;
            ((DorreRaFragmentInjector) generatedComponent()).inject((DorreRaFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper contextWrapper = this.contextWrapper;

        // A repeat attach must come from the activity the existing wrapper was built for; any
        // other activity fails the check with IllegalStateException.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        ensureContext();
        if (!injected) {
            injected = true;
            ((DorreRaFragmentInjector) generatedComponent()).inject((DorreRaFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated for this fragment get a clone of the inflater whose context is wrapped
        // with this fragment's component manager.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

}
