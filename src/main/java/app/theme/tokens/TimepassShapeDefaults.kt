package app.theme.tokens

import l1.g_2

/**
 * This is the single shared shape set, installed by TimepassTheme for every mode.
 */
object TimepassShapeDefaults {
    /**
     * The corner sizes grow strictly with each step, 4, 8, 12, 16, 24. Keep that order when
     * changing them.
     */
    val shapes = TimepassShape(
        extraSmall = g_2.e(4),
        small = g_2.e(8),
        medium = g_2.e(12),
        large = g_2.e(16),
        extraLarge = g_2.e(24)
    )
}
