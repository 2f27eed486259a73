/*
 * Sets the pending-request state to null, which closes whatever the shared state drives and clears
 * the stored profile and relation.
 */
package app.ui.notifications

import androidx.compose.runtime.MutableState
import app.friends.FriendStatus
import com.syvalix.timepass.api.responses.social.UserProfile

class ClearPendingRequestAction(
    private val pendingRequest: MutableState<Pair<UserProfile, FriendStatus>?>
) : Function0<Unit> {

    override fun invoke() {
        pendingRequest.value = null
    }
}
