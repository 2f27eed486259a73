/*
 * Wraps LikesScreen in a full-width surface whose top corners are rounded by 12dp, leaving the
 * bottom corners square.
 */
package app.ui.notifications

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp

@Composable
fun LikesComposeContent(fragment: ProfileEditCallback, composeView: ComposeView) {
    Surface(Modifier.clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)).fillMaxWidth()) {
        LikesScreen(fragment, composeView)
    }
}
