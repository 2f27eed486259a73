/*
 * Resets the shared pending-request state to null, so any composable reading it recomposes as if
 * no request were chosen.
 */
package app.ui.notifications

import androidx.compose.runtime.MutableState
import app.friends.FriendStatus
import com.syvalix.timepass.api.responses.social.UserProfile

class CancelPendingRequestAction(
    private val pendingRequest: MutableState<Pair<UserProfile, FriendStatus>?>
) : Function0<Unit> {

    override fun invoke() {
        pendingRequest.value = null
    }
}
