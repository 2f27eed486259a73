package app.ui.notifications;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.components.HiltGeneratedComponent;
import app.contexts.ContextUtils;
import app.managers.ComponentContextWrapper;
import app.managers.ComponentManager;
import app.util.ColorFactory;
import app.viewmodel.HiltViewModelFactory;

/**
 * Base for NotificationsFragment. It hands out a context wrapper tied to its component, and it
 * injects the fragment once on attach.
 */
public abstract class HiltDialogFragment extends Fragment implements HiltGeneratedComponent {
    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();
    public ComponentContextWrapper componentContext;
    public boolean isHiltContext;
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // This is null until a host context exists. After a Hilt context is recorded, the stored
        // wrapper is returned.
        if (super.getContext() == null && !isHiltContext) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactory.create(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. Because the field is volatile, no thread can see a partly built
        // manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initComponentContext() {
        // Only the first call builds the wrapper and records isHiltContext. Later calls are
        // no-ops.
        if (componentContext == null) {
            componentContext = new ComponentContextWrapper(super.getContext(), this);
            isHiltContext = ContextUtils.isHiltContext(super.getContext());
        }
    }

    // Injects this fragment once, on its first attach.
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        // Both overloads run on one attach, and the flag limits injection to one call. The cast
        // throws unless this is a NotificationsFragment.
        if (!injected) {
            injected = true;
            ((DialogInjector) generatedComponent()).injectDialog((NotificationsFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Inflate with a context wrapper bound to this fragment.
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the clone get a context bound to this fragment.
        return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The fragment must not be re-attached to a different activity.
        ColorFactory.checkArgument(componentContext == null
                        || ComponentManager.getActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        // This follows the check, so the check uses only a wrapper from an earlier attach.
        initComponentContext();
        if (!injected) {
            injected = true;
            ((DialogInjector) generatedComponent()).injectDialog((NotificationsFragment) this);
        }
    }
}
