/*
 * Shows the status label in semibold text: light slate for NotFriends, which sits on the
 * info-coloured fill, and the theme's on-background colour for every other status.
 */
package app.ui.notifications

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.friends.FriendStatus
import app.theme.tokens.AppTheme
import app.theme.tokens.TimepassColors

@Composable
internal fun FriendStateTextContent(state: FriendStatus) {
    Text(
        text = state.label(),
        color = if (state == FriendStatus.NotFriends) TimepassColors.lightSlate
        else AppTheme.colors.onBackground,
        fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold,
    )
}
