/*
 * Resolves the CreationExtras used to build a ViewModel for a store owner that is held lazily. The
 * owner is not touched at construction, only when invoke runs.
 */
package app.webview

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

class CreationExtrasGetter public constructor(
    public final val owner: Lazy<ViewModelStoreOwner>,
) : Lambda<CreationExtras>(0),
    () -> CreationExtras {
    // Uses the owner's default extras when it has them, else empty extras.
    override fun invoke(): CreationExtras {
        // Reading value forces the Lazy, so any work to find the owner happens here, on the first
        // invoke.
        val storeOwner: ViewModelStoreOwner = this.owner.value
        val ownerExtras: CreationExtras?
        if (storeOwner is HasDefaultViewModelProviderFactory) {
            // For example, a Fragment or ComponentActivity implements
            // HasDefaultViewModelProviderFactory and supplies its own defaults here, while a bare
            // ViewModelStoreOwner ends at CreationExtras.Empty.
            val defaultExtras: CreationExtras =
                storeOwner.defaultViewModelCreationExtras
            ownerExtras = defaultExtras
        } else {
            ownerExtras = null
        }

        val extras: CreationExtras
        if (ownerExtras != null) {
            extras = ownerExtras
        } else {
            extras = CreationExtras.Empty
        }

        return extras
    }
}
