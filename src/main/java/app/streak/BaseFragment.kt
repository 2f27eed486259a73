/*
 * Gives StreakFragment Hilt injection by hand. generatedComponent creates one
 * FragmentComponentManager lazily under a lock, and the context and layout inflater are wrapped by
 * that manager. onAttach injects the fields through the component the first time only. The
 * component must implement Injector, or the cast in onAttach throws.
 */
package app.streak

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * StreakFragment's injecting base, in the shape of the app's other screen bases: a context bound
 * to the fragment component, view models from the component's factory, and the fields injected
 * once on first attach. Any subclass other than StreakFragment fails the cast.
 */
abstract class BaseFragment : Fragment(), GeneratedComponentManager<Any> {
    /** What the fragment component does for this screen (BaseViewModelComponent.injectMembers2). */
    interface Injector {
        fun injectMembers2(streakFragment: StreakFragment)
    }

    /**
     * Volatile so the unlocked first read sees a manager fully published by another thread; the
     * second read under the lock stops two threads building two.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private var contextWrapper: ContextWrapper? = null
    /**
     * Never reset, so after a detach and reattach the fields keep their first injection.
     */
    private var injected = false

    override fun generatedComponent(): Any {
        val manager = componentManager ?: synchronized(this) {
            componentManager ?: FragmentComponentManager(this).also { componentManager = it }
        }
        return manager.generatedComponent()
    }

    // Null before attach, like the framework's; afterwards the one wrapper built on first use.
    override fun getContext(): Context? {
        val base = super.getContext() ?: return null
        // Built from the first base context seen and then kept, so a later attach to another
        // context still gets the first wrapper.
        return contextWrapper ?: FragmentComponentManager.createContextWrapper(base, this).also { contextWrapper = it }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (generatedComponent() as Injector).injectMembers2(this as StreakFragment)
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }
}
