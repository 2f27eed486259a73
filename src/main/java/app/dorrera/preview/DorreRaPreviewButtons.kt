/*
 * Defines three reusable, row-scoped Compose button labels for the preview screen: Edit, Save &
 * Share and Home. Each is set in the theme's bold body style.
 */
package app.dorrera.preview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.theme.tokens.AppTheme

object DorreRaPreviewButtons {

    val editButtonContent: @Composable RowScope.() -> Unit =
        {
            Text(
                text = "Edit",
                color = AppTheme.colors.onBackground,
                style = AppTheme.typography.bodyBold
            )
        }

    /**
     * No color is passed here, so unlike the other two labels this text takes the content color
     * supplied by the hosting button.
     */
    val saveShareButtonContent: @Composable RowScope.() -> Unit =
        {
            Text(
                text = "Save & Share",
                style = AppTheme.typography.bodyBold
            )
        }

    val homeButtonContent: @Composable RowScope.() -> Unit =
        {
            Text(
                text = "Home",
                color = AppTheme.colors.onBackground,
                style = AppTheme.typography.bodyBold
            )
        }
}
