package app.ui.lobby

import com.syvalix.timepass.api.responses.social.UserProfile
import app.friends.FriendStatus

/**
 * Does the same as ClearProfileLambda: it sets the selected profile to null.
 */
class ResetProfileLambda(
    val selectedProfile: x1.i1_2<hy.i_2<UserProfile, FriendStatus>?>
) : uy.n_2<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        selectedProfile.value = null
        return Unit
    }
}
