/*
 * Draws the action icon as a 24 dp tap target that passes each tap to onClickAction, with no
 * content description for accessibility services.
 */
package app.belbezo.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import icons.actionIcon

@Composable
fun ActionButtonContent(onClickAction: () -> Unit) {
    Icon(
        imageVector = actionIcon,
        contentDescription = null,
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .size(24.dp)
            .clip(CircleShape)
            .clickable { onClickAction() }
    )
}
