/*
 * Draws one friend's invite button as clickable text. Its label, colour and click action come from
 * the profile's joined and invited flags and from whether a request was sent. For the label,
 * joined wins over sent, and sent wins over invite. A null flag counts as false.
 */
package app.ui.lobby

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syvalix.timepass.R
import com.syvalix.timepass.api.responses.social.UserProfile
import app.theme.tokens.LocalTimepassColors
import app.theme.tokens.Typefaces.satoshiFontFamily

internal class JoinButtonContent(
  private val profile: UserProfile,
  private val isRequestSent: Boolean,
  private val viewModel: InviteFriendsSheet,
) : @Composable
    () -> Unit {

  @Composable
  override fun invoke() {
    val isUserJoined = profile.isUserJoined == true
    val title =
      if (isUserJoined) "Joined"
      else if (isRequestSent) stringResource(R.string.sent)
      else stringResource(R.string.invite)

    // The colour follows only isRequestSent, so a joined profile with a sent request still shows
    // the error colour.
    val textColor =
      if (isRequestSent) LocalTimepassColors.current.errorColor
      else LocalTimepassColors.current.infoColor

    // Order matters: a joined profile gets NoOpAction even if it is also invited. Only a profile
    // that is neither joined nor invited gets a JoinRoomAction, which sends the invite.
    val onClick: () -> Unit =
      if (isUserJoined) NoOpAction
      else if (profile.isInvitedToRoom == true) EmptyAction
      else JoinRoomAction(profile, viewModel)
    // the click wrapper is recreated only when the chosen action changes
    val clickAction = remember(onClick) { { onClick() } }

    Text(
      title,
      modifier =
        Modifier.clip(RoundedCornerShape(50))
          .clickable(
            onClick = clickAction
          )
          .padding(horizontal = 16.dp),
      color = textColor,
      fontWeight = FontWeight.Medium,
      fontFamily = satoshiFontFamily,
      fontSize = 16.sp,
    )
  }
}
