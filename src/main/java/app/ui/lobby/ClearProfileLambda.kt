/*
 * A no-argument callback that clears the shared selected profile-and-friend-status pair by setting
 * the Compose state to null, then returns Unit.
 */
package app.ui.lobby

import androidx.compose.runtime.MutableState
import com.syvalix.timepass.api.responses.social.UserProfile
import app.friends.FriendStatus

class ClearProfileLambda(
    val selectedProfile: MutableState<Pair<UserProfile, FriendStatus>?>
) : Function0<Any?> {

    override fun invoke(): Any? {
        selectedProfile.value = null
        return Unit
    }
}
