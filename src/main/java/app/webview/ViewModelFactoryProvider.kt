/*
 * Picks the ViewModelProvider.Factory for a lazily held store owner, with the fragment's default
 * factory as the fallback. The Lazy owner is forced only inside invoke.
 */
package app.webview

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

class ViewModelFactoryProvider public constructor(
    val fragment: Fragment,
    val owner: Lazy<ViewModelStoreOwner>,
) : Lambda<ViewModelProvider.Factory>(0),
    () -> ViewModelProvider.Factory {
    // Prefers the owner's default factory and falls back to the fragment's own.
    override fun invoke(): ViewModelProvider.Factory {
        // For example, a Fragment or ComponentActivity owner returns its own default factory,
        // while a plain ViewModelStoreOwner drops to the fragment's.
        val owner: ViewModelStoreOwner = this.owner.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
        } else {
            fragment.defaultViewModelProviderFactory
        }
    }
}
