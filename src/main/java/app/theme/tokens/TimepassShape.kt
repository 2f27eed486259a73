package app.theme.tokens

import q2.v0_2

/**
 * These are the five corner sizes, from smallest to largest. TimepassShapeDefaults supplies the
 * only instance.
 */
data class TimepassShape(
    val extraSmall: v0_2,
    val small: v0_2,
    val medium: v0_2,
    val large: v0_2,
    val extraLarge: v0_2
)
