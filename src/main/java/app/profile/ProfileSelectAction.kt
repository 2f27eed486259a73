/*
 * Binds a profile and its status, then calls onConfirm with them and true as the final flag.
 */
package app.profile

import app.friends.FriendStatus
import com.syvalix.timepass.api.responses.social.ProfileData

internal class ProfileSelectAction(
    private val onConfirm: (ProfileData, FriendStatus, Boolean) -> Unit,
    private val profile: ProfileData,
    private val state: FriendStatus
) : () -> Unit {
    override fun invoke() {
        onConfirm(profile, state, true)
    }

}
