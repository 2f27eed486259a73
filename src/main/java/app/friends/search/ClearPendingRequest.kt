/*
 * Clears the shared pending profile-and-status pair by setting it to null when invoked as a
 * callback.
 */
package app.friends.search

import androidx.compose.runtime.MutableState
import app.friends.FriendStatus
import com.syvalix.timepass.api.responses.social.UserProfile

class ClearPendingRequest(
    val pendingState: MutableState<Pair<UserProfile, FriendStatus>?>
) : () -> Unit {
    override fun invoke() {
        pendingState.value = null
    }
}
