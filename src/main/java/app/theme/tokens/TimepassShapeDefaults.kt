/*
 * Gives the one shape set TimepassTheme provides in light and dark alike: rounded corners stepping
 * 4, 8, 12, 16 and 24 dp.
 */
package app.theme.tokens

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object TimepassShapeDefaults {
    val shapes = TimepassShape(
        extraSmall = RoundedCornerShape(4.dp),
        small = RoundedCornerShape(8.dp),
        medium = RoundedCornerShape(12.dp),
        large = RoundedCornerShape(16.dp),
        extraLarge = RoundedCornerShape(24.dp)
    )
}
