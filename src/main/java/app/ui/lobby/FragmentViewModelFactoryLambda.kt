/*
 * Supplies the default ViewModel provider factory of the fragment's host activity; requireActivity
 * throws if the fragment is detached.
 */
package app.ui.lobby

import androidx.fragment.app.Fragment

class FragmentViewModelFactoryLambda(val fragment: Fragment) : Function0<Any?> {

    override fun invoke(): Any? {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
