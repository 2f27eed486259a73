/*
 * Supplies the hosting activity's default ViewModelProvider.Factory, read on each invoke; it
 * throws IllegalStateException when the fragment has no attached activity.
 */
package app.webview

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class FragmentFactoryProvider public constructor(
    public final val `fragment`: Fragment,
) : Lambda<ViewModelProvider.Factory>(0),
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
