/*
 * Shows the fragment's category name, passed through capitalizeWords, in the theme's onBackground
 * color.
 */
package app.belbezo.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.events.capitalizeWords
import app.theme.tokens.AppTheme

@Composable
fun CategoryTitleContent(fragment: DorreRaFragment) {
    Text(
        text = fragment.categoryName.capitalizeWords(),
        color = AppTheme.colors.onBackground
    )

}
