/*
 * A composable callable that wraps the category games content for the given fragment in a Material
 * Surface.
 */
package app.belbezo.ui

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

internal class ComposeSheetLambda(
    private val state: BelbeZoFragment,
) {
    @Composable
    operator fun invoke() {
        Surface { CategoryGamesContent(state) }
    }
}
