/*
 * Turns FragmentOwnerProvider2's fragment into a ViewModelStoreOwner by a cast, which succeeds
 * because androidx Fragment implements that interface.
 */
package app.webview

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class FragmentViewModelStoreOwnerProvider(val ownerProvider: FragmentOwnerProvider2) :
    Lambda<ViewModelStoreOwner>(0), () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProvider.invoke() as ViewModelStoreOwner
    }
}
