/*
 * Returns the activity's default ViewModelProvider.Factory, so ViewModels built with it use
 * activity-level defaults. Invoking it while the fragment has no activity throws
 * IllegalStateException.
 */
package app.webview

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class RequireActivityFactoryProvider public constructor(
    public final val `fragment`: Fragment,
) : Lambda<ViewModelProvider.Factory>(0),
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
