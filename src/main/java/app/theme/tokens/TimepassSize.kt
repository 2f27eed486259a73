package app.theme.tokens

import z3.f_2

/**
 * These are the spacing and size tokens. Only defaultSize exists, and it is shared by light and
 * dark mode.
 */
data class TimepassSize(
    val large: f_2,
    val medium: f_2,
    val small: f_2,
    val homeHorizontalPadding: f_2,
    val homeVerticalSpacing: f_2,
)
