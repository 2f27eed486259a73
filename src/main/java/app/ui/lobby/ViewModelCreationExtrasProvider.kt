/*
 * Supplies creation extras for a view model lookup: the owner's default extras when it has a
 * default factory, and CreationExtras.Empty otherwise. The owner is resolved lazily, on the first
 * call.
 */
package app.ui.lobby

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasProvider(
    private val viewModelOwner: Lazy<ViewModelStoreOwner>
) : () -> Any {

    override fun invoke(): Any {
        return if (viewModelOwner.value is HasDefaultViewModelProviderFactory) {
            (viewModelOwner.value as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
