package app.ui.challenges;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import components.HiltGeneratedComponent;
import contexts.ContextUtils;
import managers.ComponentContextWrapper;
import managers.ComponentManager;
import util.ColorFactory;
import viewmodel.ViewModelFactories;

/**
 * Base for ChallengeHistoryFragment; subclasses must be that type or injectIfNecessary throws
 * ClassCastException.
 */
public abstract class ListHiltFragment extends Fragment implements HiltGeneratedComponent {
    /** The ComponentManager for getting the Component, created lazily. */
    public volatile ComponentManager componentManager;
    /** A lock for retrieving the ComponentManager thread-safely. */
    public final Object componentLock = new Object();
    /** Wraps the Fragment's context; created lazily by initContext(). */
    public ComponentContextWrapper componentContext;
    /** Set from ContextUtils when the context is first wrapped; lets getContext() answer without a parent Context. */
    public boolean injected;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.forFragment(this, super.getDefaultViewModelProviderFactory());
    }

    /** {@inheritDoc} */
    @Override
    public final Context getContext() {
        // Before attach with no kept context, returns null rather than wrapping a null base
        // context.
        if (super.getContext() == null && !injected) {
            return null;
        }
        initContext();
        return componentContext;
    }

    /** {@inheritDoc} */
    @Override
    public final Object generatedComponent() {
        // Double-checked locking; the volatile field makes the published manager visible to other
        // threads.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /** Sets the componentContext and injected fields. */
    public final void initContext() {
        if (componentContext == null) {
            // Runs only once, so the wrapper keeps the first attached context for the fragment's
            // lifetime.
            componentContext = new ComponentContextWrapper(super.getContext(), this);
            this.injected = ContextUtils.shouldKeepContext(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ComponentContextWrapper activityContext = componentContext;
        // A second attach must reach the same Activity as the first, because the wrapped context
        // is never replaced.
        ColorFactory.checkState(
                activityContext == null || ComponentManager.findActivity(activityContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContext();
        injectIfNecessary();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Both attach overloads may run; initContext and injectIfNecessary are guarded so repeats
        // are harmless.
        initContext();
        injectIfNecessary();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views see the component-aware context rather than the plain inflater's one.
        return baseLayoutInflater.cloneInContext(
                new ComponentContextWrapper(baseLayoutInflater, this));
    }

    /** Injects the Fragment if it has not yet been injected. */
    private void injectIfNecessary() {
        if (!injectionDone) {
            // Set before injecting so a re-entrant attach during injection does not inject twice.
            injectionDone = true;
            ((ListFragmentInjector) generatedComponent()).inject(((ChallengeHistoryFragment) this));
        }
    }

    /** Whether the Fragment has been injected. */
    public boolean injectionDone = false;
}
