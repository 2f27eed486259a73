/*
 * Supplies the host activity's default CreationExtras as a function object; invoking it while the
 * fragment is unattached throws from requireActivity.
 */
package app.ui.lobby

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ViewModelExtrasLambda(private val fragment: Fragment): Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
