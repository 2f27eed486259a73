package app.friends2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class HiltFragmentBase extends Fragment implements jx.b_2 {
    public volatile gx.f_2 component;
    public final Object componentLock = new Object();
    public gx.h_2 componentManager;
    public boolean disableContextWrapper;
    public boolean injected = false;

    /**
     * Returns null before attach unless wrapping is disabled. Otherwise it returns
     * componentManager, creating it on first use.
     */
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !disableContextWrapper) {
            return null;
        }
        initializeComponentManager();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return fx.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Double-checked locking. component is volatile, so other threads see the instance fully built
     * under componentLock.
     */
    @Override
    public final Object h() {
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = new gx.f_2(this);
                }
            }
        }
        return component.h();
    }

    /**
     * Runs only once. Later attach calls reuse the first manager and flag.
     */
    public final void initializeComponentManager() {
        if (componentManager == null) {
            componentManager = new gx.h_2(super.getContext(), this);
            disableContextWrapper = dx.a_2.a(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentManager();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(new gx.h_2(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        gx.h_2 componentManager = this.componentManager;
        // Fails when an existing manager maps to an activity other than this one.
        b00.y_2.g(componentManager == null || gx.f_2.b(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentManager();
        inject();
    }

    /**
     * Both onAttach overloads call this. The injected flag limits injection to once, and any
     * subclass other than FriendsFragment fails the cast.
     */
    private void inject() {
        if (!injected) {
            // The flag is set before injecting, so an injection that throws is not retried.
            injected = true;
            ((FragmentInjector) h()).inject((FriendsFragment) this);
        }
    }
}
