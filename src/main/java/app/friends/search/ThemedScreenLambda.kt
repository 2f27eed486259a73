/*
 * Draws the search screen's top app bar with the shared title content and a navigation slot that
 * holds TopBarContentLambda, all coloured from the theme.
 */
package app.friends.search

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.tokens.LocalTimepassColors as LocalColorScheme

class ThemedScreenLambda(private val fragment: FriendsSearchFragment) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        val colors = LocalColorScheme.current
        val background = colors.background
        val onBackground = colors.onBackground
        // The container uses the background colour, and the navigation icon, title and action
        // content all use onBackground; the scrolled container colour is transparent.
        TopAppBar(
            title = FriendsSearchComposables.searchTitleContent,
            navigationIcon = { TopBarContentLambda(fragment)() },
            colors = TopAppBarColors(
                containerColor = background,
                scrolledContainerColor = Color.Transparent,
                navigationIconContentColor = onBackground,
                titleContentColor = onBackground,
                actionIconContentColor = onBackground
            )
        )
    }
}
