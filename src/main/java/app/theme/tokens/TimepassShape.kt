/*
 * Five corner shapes, smallest to largest, that TimepassShapeDefaults fills and TimepassTheme
 * provides.
 */
package app.theme.tokens

import androidx.compose.ui.graphics.Shape

data class TimepassShape(
    val extraSmall: Shape,
    val small: Shape,
    val medium: Shape,
    val large: Shape,
    val extraLarge: Shape
)
