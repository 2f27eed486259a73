/*
 * Gives the lazy ViewModel the activity's ViewModelStore, so the instance lives with the activity.
 */
package app.di.sheet

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class RequireActivityStoreGetter(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
