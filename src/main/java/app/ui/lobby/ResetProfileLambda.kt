/*
 * Sets the shared selected profile-and-status state to null when invoked, the same effect as
 * ClearProfileLambda.
 */
package app.ui.lobby

import androidx.compose.runtime.MutableState
import com.syvalix.timepass.api.responses.social.UserProfile
import app.friends.FriendStatus

class ResetProfileLambda(
    val selectedProfile: MutableState<Pair<UserProfile, FriendStatus>?>
) : Function0<Any?> {

    override fun invoke(): Any? {
        selectedProfile.value = null
        return Unit
    }
}
