/*
 * Draws the content for one FriendStatus inside an AnimatedContent. Loading gets a 24 dp spinner.
 * Every other state gets a text button that shows state.label() and calls onRetryClick.
 */
package app.friends

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import app.theme.tokens.AppTheme

/**
 * Shows either a spinner or a text button for a friend status; the size is applied as a modifier
 * to both forms so they take the same room.
 */
class LoadStateContent(private val size: DpSize, private val onRetryClick: () -> Unit
) {
    /**
     * Needs an AnimatedContentScope receiver, as found inside AnimatedContent's content lambda.
     */
    @Composable
    fun AnimatedContentScope.Content(state: FriendStatus) {
        when {
            state != FriendStatus.Loading -> {
                val buttonColor = AppTheme.colors
                // Every non-loading state, not only a failed one, uses onRetryClick as its click
                // action.
                TextButton(onClick = onRetryClick, modifier = Modifier.size(size),
                    colors = ButtonDefaults.textButtonColors(
                        contentColor = when (state) {
                            // NotFriends, Received and Friends get the info color; any other
                            // non-loading status falls through to the error color.
                            FriendStatus.NotFriends, FriendStatus.Received, FriendStatus.Friends -> buttonColor.infoColor
                            else -> buttonColor.errorColor
                        })
                ) { Text(state.label()) }
            }
            else -> CircularProgressIndicator(
                modifier = Modifier.size(size).wrapContentSize()
                    .size(24.dp), color = AppTheme.colors.infoColor,
                strokeWidth = 3.dp, strokeCap = StrokeCap.Round,
            )
        }
    }
}
