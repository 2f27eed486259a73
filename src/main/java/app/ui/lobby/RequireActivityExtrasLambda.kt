/*
 * Supplies the host activity's default ViewModel creation extras; requireActivity throws if the
 * fragment is detached.
 */
package app.ui.lobby

import androidx.fragment.app.Fragment

class RequireActivityExtrasLambda(val fragment: Fragment) : Function0<Any?> {

    override fun invoke(): Any? {
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
