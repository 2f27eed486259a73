/*
 * Lets ViewModelProvider build the friends view model with a fixed flag. It ignores the requested
 * class, so the cast holds only when that model type is requested.
 */
package app.ui.challenges

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory(
    private val viewModelProvider: ChallengeFriendsViewModel.Factory,
    private val friendsConstant: Boolean
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return this.viewModelProvider.create(friendsConstant) as T
    }
}
