/*
 * Supplies the hosting activity's default CreationExtras; requireActivity throws
 * IllegalStateException if the fragment has no activity when invoked.
 */
package app.webview

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class FragmentCreationExtrasProvider public constructor(
    public final val `fragment`: Fragment,
) : Lambda<CreationExtras>(0),
    () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
