/*
 * Wraps the friend-status button in AnimatedContent, so a change of status animates between the
 * spinner and the button variants, centred in place. Each frame is drawn by
 * FriendStateAnimatedContent with the same shape, width and click action.
 */
package app.ui.notifications

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.DpSize
import app.friends.FriendStatus

@Composable
private fun FriendStateButtonContent(
    state: FriendStatus,
    shape: RoundedCornerShape,
    padding: DpSize,
    onClick: () -> Unit,
) {
    AnimatedContent(
        targetState = state,
        contentAlignment = Alignment.Center,
        label = "",
    ) {
        FriendStateAnimatedContent(
            state = it,
            shape = shape,
            padding = padding,
            onClick = onClick
        )
    }
}
