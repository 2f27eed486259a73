/*
 * Draws the store's retry label as bold 16sp text in the theme's onBackground colour, in the
 * Satoshi family. It has no click handling, so any tap comes from whatever wraps it.
 */
package app.membership.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.tokens.AppTheme
import app.theme.tokens.Typefaces
import com.syvalix.timepass.R

/** The label of the store's retry row, shown when the coin packs failed to load. */
@Composable
fun CompactButton() {
    // The text comes from string resources, so it follows the device locale.
    Text(
        text = stringResource(R.string.try_again),
        style = TextStyle(
            color = AppTheme.colors.onBackground,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = Typefaces.satoshiFontFamily
        )
    )
}
