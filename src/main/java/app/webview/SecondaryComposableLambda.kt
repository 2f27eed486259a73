/*
 * Wraps the responsive game content in the app theme, building a new content lambda on each
 * composition.
 */
package app.webview

import androidx.compose.runtime.Composable
import app.theme.tokens.AppTheme

class SecondaryComposableLambda(
    private val fragment: GameFragment
) {
    @Composable
    operator fun invoke() {
        AppTheme {
            ComposableContentLambda(fragment)()
        }
    }
}
