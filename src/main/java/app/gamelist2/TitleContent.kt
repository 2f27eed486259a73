/*
 * Shows the fragment's categoryName as plain text in the theme's onBackground color.
 */
package app.gamelist2

import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import app.theme.tokens.AppTheme

@Composable
fun TitleContent(fragment: AllGamesFragment) {
    Text(
        text = fragment.categoryName,
        color = AppTheme.colors.onBackground,
    )
}
