package app.ui.lobby

import com.syvalix.timepass.api.responses.social.UserProfile
import app.friends.FriendStatus

/**
 * Clears the selected profile and friend status, which hides whatever reads that state.
 */
class ClearProfileLambda(
    val selectedProfile: x1.i1_2<hy.i_2<UserProfile, FriendStatus>?>
) : uy.n_2<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        selectedProfile.value = null
        return Unit
    }
}
