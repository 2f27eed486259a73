/*
 * Draws one frame of the animated friend-status button: a small spinner while the status is
 * Loading, and otherwise a text button whose outline or fill depends on the status. It is an
 * extension on AnimatedContentScope, so it runs inside an AnimatedContent block, which passes in
 * each target status.
 */
package app.ui.notifications

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import app.friends.FriendStatus
import app.theme.tokens.AppTheme

@Composable
internal fun AnimatedContentScope.FriendStateAnimatedContent(
    state: FriendStatus,
    shape: RoundedCornerShape,
    padding: DpSize,
    onClick: () -> Unit,
) {
    if (state == FriendStatus.Loading) {
        // The spinner takes the button's width so the row keeps its width when switching to or
        // from Loading, and wrapContentSize centres the 24 dp indicator inside that width.
        CircularProgressIndicator(
            modifier = Modifier.width(padding.width).wrapContentSize().size(24.dp),
            color = AppTheme.colors.infoColor,
            strokeWidth = 3.dp,
            strokeCap = StrokeCap.Round,
        )
    } else {
        TextButton(
            onClick = onClick,
            modifier = Modifier
                .padding(horizontal = 7.dp, vertical = 4.dp)
                .then(
                    if (state == FriendStatus.Sent) {
                        // Sent gets only a divider-coloured outline, while every other status gets
                        // a background filled with the info colour.
                        Modifier.border(1.dp, AppTheme.colors.dividerColor, shape)
                    } else {
                        Modifier.background(AppTheme.colors.infoColor, shape)
                    }
                )
                .width(padding.width)
                .clip(shape),
            colors = ButtonDefaults.textButtonColors(
                containerColor =
                    if (state == FriendStatus.NotFriends) {
                        // Every status except NotFriends gets a transparent container, so the
                        // border or background set above is what shows.
                        AppTheme.colors.infoColor
                    } else {
                        androidx.compose.ui.graphics.Color.Transparent
                    }
            ),
        ) {
            FriendStateTextContent(state)
        }
    }
}
