/*
 * Renders the pill-shaped action text on a friend row. Its label, colour and click handler come
 * from the profile's joined and invited flags and the locally sent flag.
 */
package app.ui.lobby

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syvalix.timepass.R
import com.syvalix.timepass.api.responses.social.UserProfile
import app.theme.tokens.Typefaces.satoshiFontFamily as AppFontFamily
import app.theme.tokens.AppTheme

@Composable
fun FriendRowContent(profile: UserProfile?, isSent: Boolean, sheet: InviteFriendsSheet) {
    // Joined outranks sent: a joined friend shows the fixed "Joined" label even when isSent is
    // true, and a null profile falls through to the sent or invite label.
    val buttonText = if (profile?.isUserJoined == true) {
        "Joined"
    } else if (isSent) {
        stringResource(R.string.sent)
    } else {
        stringResource(R.string.invite)
    }
    // Colour follows only isSent, so a joined friend that was not sent keeps the primary colour.
    val textColor = if (isSent) AppTheme.colors.onBackgroundVariant else AppTheme.colors.primary

    // The handler uses the profile's own flags, not isSent, so a row marked sent locally but not
    // yet invited in the profile still gets SendInviteAction.
    val onClick: () -> Unit = when {
        profile?.isUserJoined == true -> NoOpAction
        profile?.isInvitedToRoom == true -> emptyAction
        else -> SendInviteAction(profile, sheet)
    }

    Text(
        text = buttonText,
        modifier = Modifier
            .clip(RoundedCornerShape(50))
            .clickable { onClick() }
            .padding(horizontal = 16.dp),
        color = textColor,
        fontSize = 16.sp,
        fontWeight = FontWeight.W500,
        fontFamily = AppFontFamily
    )
}
