/*
 * Starts the most-played-games load for the fragment's socialId in viewModelScope, so it is
 * cancelled with the view model rather than with the fragment.
 */
package app.friends.profile

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class LoadMostPlayedGamesAction(private val fragment: FriendsProfileFragment) : () -> Unit {
    override fun invoke() {
        val vm = fragment.friendsProfileViewModel
        val sid = fragment.socialId
        vm.viewModelScope.launch {
            getMostPlayedGames(vm, sid)
        }
    }
}
