/*
 * Gives the lazy ViewModel the host activity's default creation extras. It throws if the fragment
 * is detached.
 */
package app.di.sheet

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class RequireActivityExtrasGetter(private val fragment: Fragment) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras = fragment.requireActivity().defaultViewModelCreationExtras
}
