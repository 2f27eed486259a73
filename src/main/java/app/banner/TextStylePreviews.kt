/*
 * Holds two composable lambdas. One is an indeterminate circular progress indicator with round
 * stroke caps in the theme's info color, and the other is a filled refresh icon tinted
 * onBackground. Both read LocalTimepassColors when composed.
 */
package app.banner

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.StrokeCap
import app.theme.tokens.LocalTimepassColors as LocalColorScheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh

internal object TextStylePreviews {
    val textStyleContent = @Composable {
        val colorScheme = LocalColorScheme.current
        CircularProgressIndicator(color = colorScheme.infoColor, strokeCap = StrokeCap.Round)
    }

    val iconContent = @Composable {
        val imageVector = Icons.Filled.Refresh
        // With no contentDescription, screen readers pass over this icon.
        Icon(
            imageVector = imageVector,
            contentDescription = null,
            tint = LocalColorScheme.current.onBackground,
        )
    }
}
