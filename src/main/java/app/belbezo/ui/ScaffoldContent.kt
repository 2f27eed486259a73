/*
 * Composable wrapper that draws the fragment's category details content inside a Material Surface.
 */
package app.belbezo.ui

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

class ScaffoldContent(val fragment: DorreRaFragment) {
    @Composable operator fun invoke() {
        Surface(content = { CategoryDetailsContent(screen = fragment) })
    }
}
