/*
 * Callback that takes profile data, a friend status and a flag, ignores all three and does
 * nothing.
 */
package app.fragment

import app.friends.FriendStatus
import com.syvalix.timepass.api.responses.social.ProfileData

internal object NoOpFunction3 : Function3<ProfileData, FriendStatus, Boolean, Unit> {
    override fun invoke(profileData: ProfileData, friendStatus: FriendStatus, flag: Boolean) {
    }
}
