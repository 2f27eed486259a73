/*
 * Supplies the host activity's default ViewModelProvider.Factory on demand; requireActivity throws
 * if the fragment is unattached.
 */
package app.ui.lobby

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactoryLambda(private val fragment: Fragment): Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
