/*
 * Spacing and padding values, filled once by TimepassDefaults.defaultSize for both themes.
 */
package app.theme.tokens

import androidx.compose.ui.unit.Dp

data class TimepassSize(
    val large: Dp,
    val medium: Dp,
    val small: Dp,
    val homeHorizontalPadding: Dp,
    val homeVerticalSpacing: Dp,
)
