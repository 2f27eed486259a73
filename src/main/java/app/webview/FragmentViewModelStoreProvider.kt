/*
 * Supplies the hosting activity's ViewModelStore, so ViewModels kept there are activity-scoped; it
 * needs an attached activity.
 */
package app.webview

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class FragmentViewModelStoreProvider public constructor(
    public final val `fragment`: Fragment,
) : Lambda<ViewModelStore>(0),
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
