/*
 * Shows a button label in the theme's bold body style. The RowScope receiver means it can only be
 * called inside row content.
 */
package app.banner

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.theme.tokens.AppTheme

@Composable
fun RowScope.ButtonText(text: String) {
    val typography = AppTheme.typography
    Text(text = text, style = typography.bodyBold)
}
