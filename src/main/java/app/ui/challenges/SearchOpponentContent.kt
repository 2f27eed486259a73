/*
 * Wraps the opponent search screen in the app theme, building it from the owning fragment.
 */
package app.ui.challenges

import androidx.compose.runtime.Composable
import app.theme.tokens.TimepassDefaults

@Composable
fun SearchOpponentContent(owner: SearchOpponentFragment) {
    TimepassDefaults.TimepassTheme {
        SearchOpponentContent2(owner)()
    }
}
