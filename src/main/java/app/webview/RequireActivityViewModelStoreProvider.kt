/*
 * Hands out the activity's ViewModelStore, which makes ViewModels activity-scoped; invoke only
 * while the fragment is attached.
 */
package app.webview

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class RequireActivityViewModelStoreProvider public constructor(
    public final val `fragment`: Fragment,
) : Lambda<ViewModelStore>(0),
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
