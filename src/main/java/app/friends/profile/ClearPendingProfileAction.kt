/*
 * Clears the pending profile and friend-status pair by setting the shared state to null.
 */
package app.friends.profile

import com.syvalix.timepass.api.responses.social.ProfileData
import app.friends.FriendStatus

class ClearPendingProfileAction(private val profileState: androidx.compose.runtime.MutableState<Pair<ProfileData, FriendStatus>?>) : () -> Unit {
    override fun invoke() {
        profileState.value = null
    }
}
