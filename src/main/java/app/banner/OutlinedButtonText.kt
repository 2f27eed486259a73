/*
 * Same as ButtonText: draws the label in the theme's bold body style and can only be called inside
 * a RowScope.
 */
package app.banner

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.theme.tokens.AppTheme

@Composable
fun RowScope.OutlinedButtonText(text: String) {
    val typography = AppTheme.typography
    Text(text = text, style = typography.bodyBold)
}
