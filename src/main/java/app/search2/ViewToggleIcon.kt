/*
 * Draws the layout-toggle icon in the theme's background color: the list drawable when grid is
 * false, the grid drawable when it is true.
 */
package app.search2

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.syvalix.timepass.R
import app.theme.tokens.AppTheme

@Composable
fun ViewToggleIcon(grid: Boolean) {
    Icon(
        painter = painterResource(if (!grid) R.drawable.list else R.drawable.grid),
        contentDescription = null,
        tint = AppTheme.colors.background
    )
}
