/*
 * Passes three slots to k0_2.c: a title showing the string resource titleRes in the Satoshi
 * family, GhostPreviews.ghostContent as the navigation icon, and colors built by surfaceColors
 * from the theme's surface color.
 */
package app.banner

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.theme.tokens.TimepassColors
import app.theme.tokens.Typefaces
import v1.k0_2

@Composable
internal fun ActionButtonContent(titleRes: Int) {
    val colors = surfaceColors(TimepassColors.surface)
    k0_2.c(
        title = {
            Text(
                text = stringResource(titleRes),
                fontWeight = FontWeight.e,
                fontFamily = Typefaces.satoshiFontFamily,
            )
        },
        navigationIcon = GhostPreviews.ghostContent,
        colors = colors,
    )
}
