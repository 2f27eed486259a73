package app.gamelist

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import app.theme.tokens.AppTheme

/**
 *
 * Returns a composable that displays a styled single-line title text.
 *
 * The text uses a predefined text style and color scheme from the app theme
 * and is ellipsized when it does not fit.
 *
 */
fun titleText(title: String): @Composable (Modifier) -> Unit = { modifier ->
    Text(
        text = title,
        modifier = modifier,
        color = AppTheme.colors.onBackground,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = titleStyle
    )
}
