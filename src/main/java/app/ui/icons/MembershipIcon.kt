/*
 * Draws the membership card's header icon in the tint the caller gives.
 */
package app.ui.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The membership card's header mark (a star, in place of the missing art), in [tint]. */
@Composable
fun MembershipIcon(tint: Color) {
    // The null contentDescription marks the icon as decorative, so accessibility services skip it.
    Icon(imageVector = Icons.Filled.Star, contentDescription = null, tint = tint)
}
