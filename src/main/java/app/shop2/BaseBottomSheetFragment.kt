/*
 * Builds the fragment component lazily, wraps both the host context and the inflater in it, and
 * routes view models through Hilt's factory. During the first onAttach it injects once per
 * instance, dispatching on the concrete subclass.
 */
package app.shop2

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The injecting base of the VIP avatars' screen and sheets, in the shape of the app's other
 * screen bases: a context bound to the fragment component, view models from the component's
 * factory, and the fields injected once on first attach, as ViewModelCImpl's methods for these
 * screens do.
 */
abstract class BaseBottomSheetFragment : BottomSheetDialogFragment(), GeneratedComponentManager<Any> {
    /** What the fragment component does for these screens. */
    interface Injector {
        /**
         * One overload per screen. The when in onAttach picks one after a smart cast, so a new
         * subclass needs both an overload here and a branch there.
         */
        fun injectMembers(premiumAvatarsFragment: PremiumAvatarsFragment)

        fun injectMembers(avatarDetailFragment: AvatarDetailFragment)

        fun injectMembers(avatarPremiumSheet: AvatarPremiumSheet)
    }

    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private var contextWrapper: ContextWrapper? = null
    private var injected = false

    override fun generatedComponent(): Any {
        // Double-checked locking on this instance; the volatile field makes a built manager
        // visible to other threads, and at most one is ever created.
        val manager = componentManager ?: synchronized(this) {
            componentManager ?: FragmentComponentManager(this).also { componentManager = it }
        }
        return manager.generatedComponent()
    }

    // Null before attach, like the framework's; afterwards the one wrapper built on first use.
    override fun getContext(): Context? {
        val base = super.getContext() ?: return null
        // Built once from the first base context and reused for every later call.
        return contextWrapper ?: FragmentComponentManager.createContextWrapper(base, this).also { contextWrapper = it }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The flag is set before injecting, so an injection that throws is not retried.
        if (!injected) {
            injected = true
            val injector = generatedComponent() as Injector
            // A subclass other than these three gets no injection, though the flag is still set.
            when (this) {
                is PremiumAvatarsFragment -> injector.injectMembers(this)
                is AvatarDetailFragment -> injector.injectMembers(this)
                is AvatarPremiumSheet -> injector.injectMembers(this)
            }
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Cloning gives views inflated for the sheet a context bound to the fragment component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }
}
