/*
 * Builds the category screen's top bar, with the category title and an empty navigation slot.
 */
package app.belbezo.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.tokens.AppTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TextStyleContent(dorreRaFragment: DorreRaFragment) {
    TopAppBar(
        title = { CategoryTitleContent(dorreRaFragment) },
        navigationIcon = {},
        colors = TopAppBarColors(
            AppTheme.colors.background,
            Color.Transparent,
            AppTheme.colors.onBackground,
            AppTheme.colors.onBackground,
            AppTheme.colors.onBackground
        )
    )

}
