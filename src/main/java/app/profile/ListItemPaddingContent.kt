/*
 * Draws an empty gap inside a lazy list item, using spacing as its height in dp, filled with the
 * theme background and clipped to 10dp rounded corners.
 */
package app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.theme.tokens.AppTheme
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.draw.clip

@Composable
fun LazyItemScope.ListItemPaddingContent(spacing: Float) {
    val colorScheme = AppTheme.colors
    // The clip comes before the background, so the rectangular fill is still cut to the rounded
    // shape. For example, spacing 12f gives a gap 12dp tall.
    Box(
        modifier = Modifier
            .height(spacing.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(
                color = colorScheme.background,
                shape = RectangleShape
            )
    )
}
