/*
 * Launches refreshFriendState on the view model's scope with Dispatchers.IO, only when
 * alreadyLoaded was false and loadTrigger now reads true.
 */
package app.friends.profile

import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun FriendProfileLoadEffect(
    alreadyLoaded: Boolean,
    fragment: FriendsProfileFragment,
    loadTrigger: State<Boolean>
) {
    if (!alreadyLoaded && loadTrigger.value) {
        val viewModel = fragment.friendsProfileViewModel
        // The launch runs on viewModelScope, so it is not cancelled when this effect's coroutine
        // is.
        viewModel.viewModelScope.launch(Dispatchers.IO) { refreshFriendState(viewModel, fragment.socialId) }
    }

}
