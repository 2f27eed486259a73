/*
 * A no-argument supplier that returns the fragment it was built with.
 */
package app.ui.lobby

import androidx.fragment.app.Fragment

class FragmentGetterLambda(val fragment: Fragment) : Function0<Any?> {

    override fun invoke(): Any? {
        return fragment
    }
}
