/*
 * Returns the attached activity's default CreationExtras on each invoke; like requireActivity, it
 * throws IllegalStateException when the fragment has no activity.
 */
package app.webview

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class RequireActivityCreationExtrasProvider public constructor(
    public final val `fragment`: Fragment,
) : Lambda<CreationExtras>(0),
    () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
