/*
 * Calls the wrapped owner provider on every invoke, without caching its result.
 */
package app.ui.lobby

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val storeOwnerProvider: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return storeOwnerProvider()
    }
}
