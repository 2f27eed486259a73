/*
 * Returns the fragment it was built with on every call; FragmentViewModelStoreOwnerProvider wraps
 * it to obtain a store owner.
 */
package app.webview

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class FragmentOwnerProvider2 public constructor(
    public final val `fragment`: Fragment,
) : Lambda<Fragment>(0),
    () -> Fragment {
    override fun invoke(): Fragment {
        return this.fragment
    }
}
