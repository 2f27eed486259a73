/*
 * Builds the sheet's centered top app bar, with the host's title in the middle and a close button
 * as its action.
 */
package dorrera.ui

import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.tokens.LocalTimepassColorScheme

class TopAppBarContent(
    private val host: DorreRaSheetFragment,
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun invoke() {
        val headerColor = LocalTimepassColorScheme.current.background
        val scrolledColor = Color.Unspecified
        val iconColor = LocalTimepassColorScheme.current.onBackground

        // The colors are passed by position. The container uses the theme background, the scrolled
        // container is left unspecified, and the navigation icon, title and action icons all use
        // onBackground.
        CenterAlignedTopAppBar(
            title = { DialogHeaderContent(host).invoke() },
            actions = { CenterAlignedTopBarContent(host).invoke(this) },
            colors = TopAppBarColors(headerColor, scrolledColor, iconColor, iconColor, iconColor)
        )
    }
}
