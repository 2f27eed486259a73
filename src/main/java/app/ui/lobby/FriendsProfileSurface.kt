/*
 * Wraps the friends sheet content in a full-width surface whose top corners are rounded.
 */
package app.ui.lobby

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.theme.tokens.AppTheme

@Composable
internal fun InviteSheetFragment.FriendsProfileSurface() {
    // The 8dp rounding applies only to the top corners, so the bottom edge stays square against
    // the screen edge.
    Surface(
      modifier = Modifier
        .clip(RoundedCornerShape(8.dp, 8.dp, 0.dp, 0.dp))
        .fillMaxWidth()
        .background(AppTheme.colors.background, RectangleShape),
      color = AppTheme.colors.background,
    ) {
        FriendsProfileContent()
    }
}
