/*
 * Root composable: fills the screen with the themed background and wires the paged games into a
 * Scaffold with a top bar and content. One saveable boolean, toggled from the top bar, decides
 * whether the content uses one column or three.
 */
package app.gamelist2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.paging.compose.collectAsLazyPagingItems
import app.theme.tokens.AppTheme

@Composable
fun ScaffoldContent(fragment: AllGamesFragment) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = AppTheme.colors.background,
    ) {
        val coroutineScope = rememberCoroutineScope()
        // rememberSaveable keeps the flag across recomposition and recreation; the top bar gets
        // the setter so it can toggle it.
        val (initialFlow, setInitialFlow) = rememberSaveable {
            mutableStateOf(false)
        }
        // Collects the fragment's cached paging flow, so gamesFlow must already be set in
        // onCreate.
        val games = fragment.gamesFlow.collectAsLazyPagingItems()
        // For example, true gives 1 column and the initial false gives 3.
        val columns = if (initialFlow) 1 else 3
        Scaffold(
            topBar = {
                AllGamesTopBar(games, fragment, setInitialFlow, initialFlow)
            },
            content = { paddingValues ->
                CategoryGamesContent(coroutineScope, columns, games, fragment, initialFlow)(paddingValues)
            },
        )
    }
}
