/*
 * Draws a full-width invite button inside an animated visibility scope; tapping it shows the
 * sheet's invite dialog through ShowSheetAction.
 */
package app.ui.lobby

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun AnimatedVisibilityScope.AnimatedSheetContent(sheet: InviteMultiplayerSheetFragment) {
    InviteButton(
        onInviteClick = ShowSheetAction(sheet),
        modifier = Modifier.fillMaxWidth(1f)
    )
}
