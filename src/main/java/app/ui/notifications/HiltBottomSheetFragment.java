/*
 * Hilt base for a bottom sheet dialog fragment whose concrete type is FeatureDialogFragment. A
 * single fragment-bound ContextWrapper is built on first need and serves getContext. The component
 * manager is created lazily under componentLock, and injection through BottomSheetInjector happens
 * at most once across both attach overloads. Attaching again to a different activity fails the
 * state check.
 */
package app.ui.notifications;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;


public abstract class HiltBottomSheetFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment implements GeneratedComponentManager {
    /**
     * Volatile so the lock-guarded lazy creation in generatedComponent publishes a complete
     * manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();
    public ContextWrapper componentContext;
    /**
     * Set alongside the wrapper from FragmentGetContextFix. When true, getContext still returns
     * the wrapper after the host context becomes null.
     */
    public boolean isHiltContext;
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // With no host context and the flag false, the result is null. In every other case the
        // wrapper is created if needed and returned.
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
        // The guard makes both fields write-once, so the wrapper stays tied to the first host
        // context seen.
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
        // The flag is flipped before injecting, so whichever attach overload runs first does the
        // only injection. The cast needs a FeatureDialogFragment instance.
        if (!injected) {
            injected = true;
            ((BottomSheetInjector) generatedComponent()).injectSheet((FeatureDialogFragment) this);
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
        // Called after the check, which must compare against a wrapper left by a previous attach,
        // not one made now.
        initComponentContext();
        if (!injected) {
            injected = true;
            ((BottomSheetInjector) generatedComponent()).injectSheet((FeatureDialogFragment) this);
        }
    }
}
