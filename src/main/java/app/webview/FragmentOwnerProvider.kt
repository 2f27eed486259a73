/*
 * Returns the fragment given at construction on every call; ViewModelStoreOwnerProvider casts this
 * result to a store owner.
 */
package app.webview

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class FragmentOwnerProvider public constructor(
    val fragment: Fragment,
) : Lambda<Fragment>(0),
    () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
