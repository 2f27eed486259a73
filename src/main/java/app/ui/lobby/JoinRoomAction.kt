package app.ui.lobby

import com.syvalix.timepass.api.responses.social.UserProfile

internal class JoinRoomAction(
  private val profile: UserProfile,
  private val viewModel: InviteFriendsSheet,
) : () -> Unit {
  override fun invoke() {
    viewModel.sendInvite(
      socialId = profile.socialId,
      roomCode = viewModel.roomCode,
      gameId = viewModel.gameId,
    )
  }
}
