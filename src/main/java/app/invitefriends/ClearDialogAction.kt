/*
 * Sets the shared profile-and-status holder to null when invoked as a no-argument callback.
 */
package app.invitefriends

import androidx.compose.runtime.MutableState
import com.syvalix.timepass.api.responses.social.UserProfile
import app.friends.FriendStatus

internal data class ClearDialogAction(
    val stateHolder: MutableState<Pair<UserProfile, FriendStatus>?>,
) : () -> Unit {
    override fun invoke() {
        stateHolder.value = null
    }
}
