/*
 * Spans its parent's full width, as HorizontalDivider does by default, and takes no modifier, so
 * callers space it with their own layout.
 */
package app.components

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.theme.tokens.AppTheme

/**
 * The hairline between a bottom sheet's text and its buttons, in the theme's divider colour.
 */
@Composable
fun SheetSeparator() {
    HorizontalDivider(thickness = 1.dp, color = AppTheme.colors.dividerColor)
}
