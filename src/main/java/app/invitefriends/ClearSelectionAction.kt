/*
 * Resets the shared profile-and-status holder to null when called, which has the same effect as
 * ClearDialogAction.
 */
package app.invitefriends

import androidx.compose.runtime.MutableState
import com.syvalix.timepass.api.responses.social.UserProfile
import app.friends.FriendStatus

internal data class ClearSelectionAction(
    val stateHolder: MutableState<Pair<UserProfile, FriendStatus>?>,
) : () -> Unit {
    override fun invoke() {
        stateHolder.value = null
    }
}
