/*
 * Returns the view model store of the lazily held owner, which is resolved on the first call.
 */
package app.ui.lobby

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider2(
    private val viewModelOwner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return viewModelOwner.value.viewModelStore
    }
}
