/*
 * Draws a full-width horizontal divider, one dp thick, in the theme's divider color, placed by the
 * modifier the caller passes.
 */
package app.image.util

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.tokens.AppTheme

@Composable
fun LoadingIndicator(modifier: Modifier = Modifier) {
    Divider(
        modifier = modifier
            .fillMaxWidth(),
        thickness = 1.dp,
        color = AppTheme.colors.dividerColor,
    )
}
