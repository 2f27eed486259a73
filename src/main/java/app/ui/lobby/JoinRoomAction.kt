/*
 * Sends an invite to the profile's socialId with the sheet's roomCode and gameId, which are read
 * when clicked.
 */
package app.ui.lobby

import com.syvalix.timepass.api.responses.social.UserProfile

internal class JoinRoomAction(
  private val profile: UserProfile,
  private val viewModel: InviteFriendsSheet,
) : () -> Unit {
  override fun invoke() {
    InviteFriendsSheet.sendInvite(
      sheet = viewModel,
      friendId = profile.socialId,
      roomId = viewModel.roomCode,
      gameId = viewModel.gameId,
    )
  }
}
