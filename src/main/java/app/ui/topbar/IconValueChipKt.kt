package app.ui.topbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import app.theme.tokens.LocalTimepassColors as LocalColorScheme
import app.theme.tokens.TimepassShapeDefaults
import app.theme.tokens.Typefaces
import app.ui.compose.clickableSingle as appClickable

/**
 * Shared size for the leading icon of every chip.
 */
val ChipIconSize = 16.dp

/**
 * A small rounded chip that shows an icon and a numeric value, suitable for
 * streaks/coins indicators in the header bar.
 *
 * @param icon Painter for the leading icon.
 * @param value Text representation of the numeric value.
 * @param modifier Modifier for sizing and alignment.
 * @param content Optional content shown after the value.
 * @param onClick Invoked when the chip or its icon is clicked.
 */
@Composable
fun IconValueChip(
    modifier: Modifier = Modifier,
    icon: Painter,
    value: String,
    content: (@Composable () -> Unit)? = null,
    onClick: () -> Unit,
) {
    val shapes = TimepassShapeDefaults.shapes
    val colors = LocalColorScheme.current

    // With propagateMinConstraints off, a minimum size from the caller's modifier is not forced
    // onto the Row. The chip keeps its natural size and stays aligned to the start.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.CenterStart,
        propagateMinConstraints = false
    ) {
        Row(
            modifier = Modifier
                .clip(shapes.extraLarge)
                .appClickable { onClick() }
                .background(
                    color = colors.surface,
                    shape = RectangleShape
                )
                .padding(horizontal = 8.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.size(ChipIconSize).appClickable { onClick() },
                tint = Color.Unspecified
            )
            Text(
                text = value,
                color = colors.onSurface,
                fontFamily = Typefaces.satoshiFontFamily,
                style = Typefaces.typography.label1Bold
            )
            // A null content adds nothing. Any content is placed after the value with the Row's
            // 4.dp spacing.
            content?.let{ it() }

        }
    }
}
