/*
 * Checks the profile's socialId, then passes the invite, together with the sheet's room code and
 * game id, to InviteFriendsSheet.sendInvite.
 */
package app.ui.lobby

import com.syvalix.timepass.R
import com.syvalix.timepass.api.responses.social.UserProfile
import app.util.StringUtils

class SendInviteAction(
    private val profile: UserProfile?,
    private val sheet: InviteFriendsSheet
) : Function0<Unit> {
    override fun invoke() {
        val socialId = profile?.socialId
        // A null profile, a null id or a blank id such as "  " shows an error toast and sends
        // nothing.
        if (socialId == null || socialId.isBlank()) {
            StringUtils.toast(sheet.requireContext(), sheet.getString(R.string.unexpected_error))
            return
        }
        val friendId = profile?.socialId ?: ""
        val roomId = sheet.roomCode
        val gameId = sheet.gameId
        InviteFriendsSheet.sendInvite(sheet, friendId, roomId, gameId)
    }
}
