package app.theme.tokens

import androidx.compose.foundation.shape.RoundedCornerShape

/**
 * This is the single shared shape set, installed by TimepassTheme for every mode.
 */
object TimepassShapeDefaults {
    /**
     * The corner sizes grow strictly with each step, 4, 8, 12, 16, 24. Keep that order when
     * changing them.
     */
    val shapes = TimepassShape(
        extraSmall = RoundedCornerShape(4),
        small = RoundedCornerShape(8),
        medium = RoundedCornerShape(12),
        large = RoundedCornerShape(16),
        extraLarge = RoundedCornerShape(24)
    )
}
