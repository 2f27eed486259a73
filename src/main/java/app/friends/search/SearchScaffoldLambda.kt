/*
 * Wraps the search screen in TimepassTheme and creates a new SearchScreenLambda each time the
 * theme content composes.
 */
package app.friends.search

import androidx.compose.runtime.Composable
import app.theme.tokens.TimepassDefaults.TimepassTheme

class SearchScaffoldLambda(private val fragment: FriendsSearchFragment) {
    @Composable
    operator fun invoke() {
        TimepassTheme(
            content = { SearchScreenLambda(fragment)() }
        )
    }
}
