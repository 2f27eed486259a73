/*
 * Draws a pill-shaped clickable row of icons inside a centring Box, with an optional dot laid over
 * the Box's top end. The row's modifier order matters: clipping to shapes.extraLarge first bounds
 * both the click area and the RectangleShape background, so the background takes its rounded
 * outline from the clip. Moving background before clip would paint a square behind the pill.
 * Colours come from the local colour composition, and the click goes through the app's
 * clickableSingle.
 */
package app.ui.topbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.theme.tokens.LocalTimepassColors as LocalColorScheme
import app.theme.tokens.TimepassShapeDefaults
import app.ui.compose.clickableSingle as appClickable

/**
 * A round header button holding icons, drawn like the header's value chips; with showBadge a
 * small dot in the error colour marks it (unread notifications).
 *
 * @param modifier Modifier for sizing and alignment.
 * @param showBadge Whether the dot shows.
 * @param onClick Invoked when the button is clicked.
 * @param content The icons, laid out in a row.
 */
@Composable
fun HeaderIconButton(
    modifier: Modifier = Modifier,
    showBadge: Boolean = false,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit,
) {
    val shapes = TimepassShapeDefaults.shapes
    val colors = LocalColorScheme.current

    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Row(
            modifier = Modifier
                .clip(shapes.extraLarge)
                .appClickable { onClick() }
                .background(color = colors.surface, shape = RectangleShape)
                .padding(horizontal = 8.dp, vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
            content = content
        )
        // The dot is aligned to the Box, not to the row, so it marks the button's outer corner and
        // does not take space among the icons.
        if (showBadge) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .size(8.dp)
                    .clip(CircleShape)
                    .background(colors.errorColor)
            )
        }
    }
}
