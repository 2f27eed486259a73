/*
 * A no-argument action that passes its stored profile, state and false to the callback; being a
 * data class, instances with equal fields are equal.
 */
package app.profile

import app.friends.FriendStatus
import com.syvalix.timepass.api.responses.social.ProfileData

data class ProfileCallbackFalseAction(
    val callback: (
        ProfileData,
        FriendStatus,
        Boolean
    ) -> Unit,
    val profile: ProfileData,
    val state: FriendStatus
) : () -> Unit {
    override fun invoke() {
        callback(profile, state, false)
    }
}
