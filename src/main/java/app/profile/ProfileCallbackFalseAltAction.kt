/*
 * When invoked, calls the callback with its stored profile, state and false; being a data class,
 * instances with equal fields compare equal.
 */
package app.profile

import app.friends.FriendStatus
import com.syvalix.timepass.api.responses.social.ProfileData

data class ProfileCallbackFalseAltAction(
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
