/*
 * Holds shared composable lambdas that draw a refresh icon, a challenge placeholder row and a
 * share sheet. Each is built once when the object is first used, so every caller gets the same
 * lambda instance.
 */
package turns

import androidx.compose.runtime.Composable
import app.challenges.ui.ChallengePlaceholder
import app.share.ShareSheet
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon

object TurnsComposableCache {
    /**
     * Has a content description, so accessibility services announce this icon.
     */
    val retryButtonLambda = @Composable {
        Icon(
            imageVector = Icons.Default.Refresh,
            contentDescription = "Retry Button"
        )
    }

    /**
     * A null description marks this icon as decorative, so accessibility services skip it.
     */
    val iconLambda = @Composable {
        Icon(
            imageVector = Icons.Default.Refresh,
            contentDescription = null
        )
    }

    /**
     * Ignores the item index, so every row renders the same placeholder.
     */
    val itemsLambda: @Composable LazyItemScope.(Int) -> Unit = {
        ChallengePlaceholder()
    }

    val loadingIndicatorLambda: @Composable () -> Unit = {
        ShareSheet()
    }
}
