package app.friends

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.l
import androidx.compose.foundation.layout.p
import androidx.compose.foundation.layout.t
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp
import app.theme.tokens.AppTheme
import z3.h_2

/**
 * Shows either a spinner or a text button for a friend load state; the colour is applied as a
 * modifier to both forms so they look alike.
 */
class LoadStateContent(private val color: Long, private val onRetryClick: () -> Unit
) {
    @Composable
    fun AnimatedContentScope.Content(state: FriendStatus) {
        when {
            // Every state except Loading gets a clickable button that calls the retry action.
            state != FriendStatus.Loading -> {
                val buttonColor = AppTheme.colors.current
                TextButton(onClick = onRetryClick, modifier = Modifier.p(h_2.b(color)),
                    colors = ButtonDefaults.f(
                        contentColor = when (state) {
                            // These three states use the info colour; every other non-loading
                            // state falls to the error colour.
                            FriendStatus.Success, FriendStatus.Secondary, FriendStatus.Offline -> buttonColor.infoColor
                            else -> buttonColor.errorColor
                        })
                ) { Text(state.label()) }
            }
            else -> CircularProgressIndicator(
                modifier = Modifier.p(h_2.b(color)).t()
                    .l(24.dp), color = AppTheme.colors.current.infoColor,
                strokeWidth = 3.dp, strokeCap = StrokeCap.Round,
            )
        }
    }
}
