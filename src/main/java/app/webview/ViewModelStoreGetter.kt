/*
 * Returns the ViewModelStore of a lazily held owner, forcing the Lazy on invoke so the owner is
 * resolved only when needed.
 */
package app.webview

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

class ViewModelStoreGetter public constructor(
    public final val owner: Lazy<ViewModelStoreOwner>,
) : Lambda<ViewModelStore>(0),
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return this.owner.value.viewModelStore
    }
}
