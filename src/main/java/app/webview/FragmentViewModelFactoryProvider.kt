/*
 * Chooses the ViewModelProvider.Factory for a ViewModel whose store owner is held lazily. The
 * fragment's own default factory serves as the fallback. The owner Lazy is forced inside invoke,
 * so the owner is first resolved at that point.
 */
package app.webview

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

class FragmentViewModelFactoryProvider public constructor(
    public final val `fragment`: Fragment,
    public final val owner: Lazy<ViewModelStoreOwner>,
) : Lambda<ViewModelProvider.Factory>(0),
    () -> ViewModelProvider.Factory {
    // Prefers the owner's default factory and falls back to the fragment's own.
    override fun invoke(): ViewModelProvider.Factory {
        val storeOwner: ViewModelStoreOwner = this.owner.value
        // Null marks an owner without HasDefaultViewModelProviderFactory. A Fragment owner
        // implements it, so the fragment fallback is reached only for other owner types.
        val ownerFactory: ViewModelProvider.Factory? = if (storeOwner is HasDefaultViewModelProviderFactory)
            storeOwner.defaultViewModelProviderFactory else null
        if (ownerFactory != null) {
            return ownerFactory
        } else {
            // Fragment.defaultViewModelProviderFactory throws IllegalStateException when the
            // fragment is detached.
            val fragmentFactory: ViewModelProvider.Factory = this.fragment.defaultViewModelProviderFactory
            return fragmentFactory
        }
    }
}
