/*
 * Gives the lazy ViewModel the host activity's default factory. requireActivity throws if the
 * fragment is unattached.
 */
package app.di.sheet

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class RequireActivityFactoryGetter(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
