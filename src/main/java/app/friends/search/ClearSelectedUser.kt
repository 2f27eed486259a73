/*
 * Resets a pending profile-and-status state to null; same effect as ClearPendingRequest, but the
 * state is private.
 */
package app.friends.search

import androidx.compose.runtime.MutableState
import app.friends.FriendStatus
import com.syvalix.timepass.api.responses.social.UserProfile

class ClearSelectedUser(
    private val pendingState: MutableState<Pair<UserProfile, FriendStatus>?>
) : () -> Unit {
    override fun invoke() {
        pendingState.value = null
    }
}
