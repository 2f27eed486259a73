/*
 * Resets the shared pending-request state to null, which drops the held profile and friend status
 * together.
 */
package app.friends.profile

import com.syvalix.timepass.api.responses.social.ProfileData
import app.friends.FriendStatus

class ClearPendingRequestAction(private val profileState: androidx.compose.runtime.MutableState<Pair<ProfileData, FriendStatus>?>) : () -> Unit {
    override fun invoke() {
        profileState.value = null
    }
}
