package app.leaderboard;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

/**
 * Hilt-style fragment base: builds its own component context and injects itself once on first
 * attach.
 */
public abstract class HiltFragment extends androidx.fragment.app.l_2 implements jx.b_2 {
    public boolean contextCreated;
    public volatile gx.f_2 generatedComponentManager;
    public final Object componentLock = new Object();
    public gx.h_2 componentManager;
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Before attach there is no host context, so return null rather than build a component
        // context without one.
        if (super.getContext() == null && !contextCreated) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return fx.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Double-checked locking on the volatile field ensures only one component manager is ever
     * created across threads.
     */
    @Override
    public final Object h() {
        // Lazily create the component manager once, guarded by the lock
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new gx.f_2(this);
                }
            }
        }
        return generatedComponentManager.h();
    }

    public final void ensureComponentManager() {
        if (componentManager == null) {
            componentManager = new gx.h_2(super.getContext(), this);
            contextCreated = dx.a_2.a(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        gx.h_2 componentContext = componentManager;
        // A retained fragment reattached to a different activity would keep the old component
        // context, so that case is rejected.
        b00.y_2.g(componentContext == null || gx.f_2.b(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        // The flag stops both onAttach overloads, or repeated attaches, from injecting twice.
        if (!injected) {
            injected = true;
            ((FragmentInjector) h()).inject((GameDialogFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (!injected) {
            injected = true;
            ((FragmentInjector) h()).inject((GameDialogFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get the component context so they can be injected too.
        return inflater.cloneInContext(new gx.h_2(inflater, this));
    }
}
