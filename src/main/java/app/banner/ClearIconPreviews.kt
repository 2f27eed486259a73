/*
 * Holds two composable lambdas that each draw a rounded Material icon, one clear and one refresh,
 * tinted with the primary color read from LocalTimepassColors at composition time.
 */
package app.banner

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Clear
import androidx.compose.material.icons.rounded.Refresh
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.theme.tokens.LocalTimepassColors as LocalColorScheme

internal object ClearIconPreviews {
    val clearIconContent = @Composable {
        val imageVector = Icons.Rounded.Clear

        // A null contentDescription makes screen readers skip the icon, so any label must come
        // from its container.
        Icon(
            imageVector = imageVector,
            contentDescription = null,
            tint = LocalColorScheme.current.primary,
        )
    }

    val refreshIconContent = @Composable {
        val imageVector = Icons.Rounded.Refresh
        Icon(
            imageVector = imageVector,
            contentDescription = null,
            tint = LocalColorScheme.current.primary,
        )
    }
}
