/*
 * Exposes a reusable composable lambda that draws the default close icon, with "Close" as its
 * accessibility description.
 */
package app.profile

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close

internal object CloseButtonComposables {
    val closeButton:@Composable ()-> Unit = { CloseButtonContent() }
    /**
     * The public lambda only delegates to this singleton, so every caller of closeButton draws the
     * same icon.
     */
    private object CloseButtonContent : @Composable  () -> Unit {
        @Composable
        override operator fun invoke() {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = "Close"
            )
        }
    }
}
