/*
 * Builds the bar from the fragment's title and back content and from the paged games' count. The
 * list and grid toggle is shown only while that count is above zero.
 */
package app.gamelist2

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import app.search2.GridViewToggleAction
import app.search2.ViewToggleIcon
import com.syvalix.timepass.api.models.Game

/**
 * The "View all" screen's top bar: back, the category's name and, while games are shown, the
 * switch between the list and the grid.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AllGamesTopBar(
    games: LazyPagingItems<Game>,
    fragment: AllGamesFragment,
    onListViewChange: (Boolean) -> Unit,
    listView: Boolean,
) {
    TopAppBar(
        title = { TitleContent(fragment) },
        navigationIcon = { TopBarContent(fragment) },
        actions = {
            if (games.itemCount > 0) {
                IconButton(onClick = GridViewToggleAction(onListViewChange, {}, listView)) {
                    ViewToggleIcon(listView)
                }
            }
        },
    )
}
