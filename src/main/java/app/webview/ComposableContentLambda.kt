/*
 * Draws the responsive layout with the fragment's thumbnail and a loading flag collected from the
 * view model, recomposing whenever that flag changes.
 */
package app.webview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.controls.ResponsiveLayout

class ComposableContentLambda(
    private val fragment: GameFragment
) {
    @Composable
    operator fun invoke() {
        ResponsiveLayout(
            fragment.thumbnailUrl,
            fragment.webViewModel.loading.collectAsState().value
        )
    }
}
