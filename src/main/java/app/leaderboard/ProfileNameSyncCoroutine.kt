/*
 * Loads the profile and its stats for the name that nameState holds at call time.
 */
package app.leaderboard

import androidx.compose.runtime.MutableState
import com.syvalix.timepass.app.ui.fragment.friends.profile.FriendsProfileViewModel

class ProfileNameSyncCoroutine(
    private val model: FriendsProfileViewModel,
    private val nameState: MutableState<String?>
){
    fun run() {
        // A null or empty name loads nothing.
        nameState.value?.takeIf { it.isNotEmpty() }?.let {
            model.loadProfile(it)
            model.loadProfileStats(it)
        }
    }
}
