/*
 * Hilt base for a plain Fragment whose concrete type is NotificationsFragment. getContext returns
 * a ContextWrapper bound to this fragment, created once from the host context. The component
 * manager is built lazily under a lock. Injection through DialogInjector runs a single time across
 * the Context and Activity attach callbacks, and the Activity one rejects a different activity
 * than before.
 */
package app.ui.notifications;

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


public abstract class HiltDialogFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Volatile so the double-checked creation in generatedComponent is seen fully built by other
     * threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper componentContext;
    /**
     * Records the FragmentGetContextFix result for the host context. If true, getContext keeps
     * handing out the wrapper once the host context is gone.
     */
    public boolean isHiltContext;
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Returns null only when there is no host context and the flag is false. Otherwise the
        // wrapper is made on first use and returned.
        if (super.getContext() == null && !isHiltContext) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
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
        // Writes both fields once, so the wrapper keeps the first host context and the later
        // activity comparison can use it.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Injects this fragment once, on its first attach.
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        // Because the flag is set before the injection call, the second attach overload skips it.
        // The cast expects a NotificationsFragment instance.
        if (!injected) {
            injected = true;
            ((DialogInjector) generatedComponent()).injectDialog((NotificationsFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Inflate with a context wrapper bound to this fragment.
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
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
        // Placed after the check so the comparison uses any wrapper from an earlier attach.
        initComponentContext();
        if (!injected) {
            injected = true;
            ((DialogInjector) generatedComponent()).injectDialog((NotificationsFragment) this);
        }
    }
}
