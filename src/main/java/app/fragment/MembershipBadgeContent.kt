/*
 * Draws the badge's title bold in the theme's primary colour, in Satoshi at 14sp. It reads
 * title.value, so the badge recomposes when the title changes.
 */
package app.fragment

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.tokens.AppTheme
import app.theme.tokens.Typefaces

/**
 * The profile header's badge for a signed-in user: their level title, when they have one.
 */
@Composable
internal fun MembershipBadgeContent(title: State<String>, fragment: ProfileFragment) {
    // An empty title emits no Text at all.
    if (title.value.isNotEmpty()) {
        Text(
            text = title.value,
            color = AppTheme.colors.primary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = Typefaces.satoshiFontFamily,
        )
    }
}
