package app.gamelist

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.theme.tokens.AppTheme

/**
 *
 * Object that holds the composable content for the retry button.
 *
 */
object RetryButtonPreviews {
    /**
     *
     * Composable lambda representing the retry button content.
     *
     */
    val retryButtonLambda: @Composable () -> Unit = {
        RetryButtonContent.Content()
    }

    /**
     *
     * Object containing the UI content for the retry button.
     *
     */
    private object RetryButtonContent{
        /**
         *
         * Composable function that displays a retry icon tinted with the theme color.
         *
         */
        @Composable
        fun Content(){
            // AppTheme.colors is read inside the composable so the tint follows theme changes on
            // recomposition.
            val colors = AppTheme.colors
            // The content description is read out by accessibility services, since the icon is the
            // button's only content.
            Icon(
                imageVector = Icons.Default.Refresh,
                contentDescription = "Retry Button",
                tint = colors.onBackground
            )
        }
    }

}
