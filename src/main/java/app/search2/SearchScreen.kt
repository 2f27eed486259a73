/*
 * Renders the search screen as one column: a search field with back and layout-toggle buttons, a
 * scrollable row of category filters, a header with the category name and result count, then the
 * paged results. State comes from the view model's flows, collected as Compose state, and user
 * actions go back through its setQuery, selectFilter and loadFilters calls. The layout flag lives
 * in saveable local state and is also reported upward through onGridViewSwitch whenever the toggle
 * fires. The results area shows a loader, a not-found message or a lazy grid fed by paging items,
 * with a button that scrolls the grid back to the top.
 */
package app.search2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import com.syvalix.timepass.R
import com.syvalix.timepass.api.models.Game
import com.syvalix.timepass.app.ui.fragment.search.SearchViewModel
import components.GameCard
import app.banner.LoadStateContent
import app.banner.SearchBarLayout as SearchField
import kotlinx.coroutines.launch
import app.theme.tokens.AppTheme

@Composable
fun SearchScreen(modifier: Modifier = Modifier, viewModel: SearchViewModel, onGridViewSwitch: (newValue: Boolean) -> Unit, onBackClick: () -> Unit, onGameClick: (game: Game, extra:String?, view: String) -> Unit) {
    val query by viewModel.query.collectAsState()
    val filters by viewModel.filters.collectAsState()
    val selectedIndex by viewModel.count.collectAsState()
    val filtersFailed by viewModel.searchingState.collectAsState()
    // A failed filter load maps to an error state, so the placeholder in the category row can
    // offer a retry; otherwise it shows as still loading.
    val filterState = if (filtersFailed) LoadState.Error(Exception()) else LoadState.Loading
    val results by viewModel.filterState.collectAsState()
    val count by viewModel.selectedIndex.collectAsState()
    val loading by viewModel.loading.collectAsState()
    // Scope tied to this composition; the scroll-to-top click needs it because the grid's scroll
    // animation is a suspend call and onClick is not.
    val coroutine = rememberCoroutineScope()
    val titleStyle = TextStyle(fontSize = 17.sp, fontWeight = FontWeight.W500)

    Column(modifier.fillMaxSize().background(AppTheme.colors.surface), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // Saved across recreation and starting false, which gives three columns; the pair
        // destructures into the current value and its setter.
        val (gird, setGird) = rememberSaveable(init = GridViewStateInit)
        SearchField(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(top = 16.dp), query = query, onQueryChange = viewModel::setQuery, onClearQuery = {
            viewModel.setQuery("")
        }, leadingIcon = {
            IconButton(onClick = onBackClick) {
                Icon(Icons.Default.ArrowBack, contentDescription = null)
            }
        }, trailingIcon = {
            IconButton(onClick = remember(gird, onGridViewSwitch, setGird) { GridViewToggleAction(onGridViewSwitch, setGird, gird) }) {
                ViewToggleIcon(gird)
            }
        }, placeholder = stringResource(R.string.search_games))
        Text(stringResource(R.string.categories), modifier = Modifier.padding(horizontal = 16.dp), color = AppTheme.colors.background, style = titleStyle)
        val categoryState = rememberLazyListState()
        // Keep the selected category visible in the row
        LaunchedEffect(selectedIndex) {
            // Restarts on every change of selectedIndex, cancelling any scroll still running.
            categoryState.animateScrollToItem(selectedIndex)
        }
        LazyRow(state = categoryState, contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
            item {
                // The first entry is drawn on its own, so filters must hold at least one entry;
                // both this read and the subList below depend on it.
                Text(filters[0].second, Modifier.clickable { viewModel.selectFilter(0) }, color = AppTheme.colors.background,
                    fontWeight = if (selectedIndex == 0) FontWeight.Bold else FontWeight.Normal)
            }
            // With only the first entry present, a loading or retry placeholder stands in for the
            // remaining categories, and retry reloads the filters.
            if (filters.size == 1) {
                item {
                    LoadStateContent(loadState = filterState, onRetryClick = viewModel::loadFilters)
                }
            }
            // The sublist starts at entry 1, so index is shifted by one to match the full list:
            // the third filter arrives here as index 1 and selects 2.
            itemsIndexed(filters.subList(1, filters.size)) { index, filter ->
                Text(filter.second, Modifier.clickable { viewModel.selectFilter(index + 1) }, color = AppTheme.colors.background,
                    fontWeight = if (selectedIndex == index + 1) FontWeight.Bold else FontWeight.Normal)
            }
        }

        val pager = results.collectAsLazyPagingItems()

        val games = stringResource(R.string.games)
        val title = filters[selectedIndex].second
        // Appends the games word unless the category name already equals it, ignoring case, and
        // adds the count only once loading is done and count is not -1. With a games string of
        // Games, category Action and count 42 this reads Action Games (42); with count -1 it reads
        // Action Games.
        Text(title + (if(!title.equals(games, ignoreCase = true)) " ".plus(games) else "") + (if (!loading && count != -1) " ($count)" else ""),
            modifier = Modifier.padding(horizontal = 16.dp), color = AppTheme.colors.background, style = titleStyle)

        // When gird is true the grid has one column and each card gets list set; false gives three
        // columns.
        val columns = if (gird) 1 else 3
        // Three outcomes: a full-width loader while loading, a not-found message when a non-empty
        // query finished refreshing with no items, otherwise the grid.
        if (loading) LoadStateContent(modifier=Modifier.fillMaxWidth(), loadState = LoadState.Loading, onRetryClick = pager::refresh)
        else if(query.isNotEmpty() && pager.loadState.refresh is LoadState.NotLoading && pager.itemCount == 0) Text(stringResource(
            R.string.game_not_found_in_search, query, filters[selectedIndex].second),
            modifier = Modifier.fillMaxWidth().wrapContentWidth(Alignment.CenterHorizontally), color = AppTheme.colors.background)
        else {
            val gridState = rememberLazyGridState()
            // Wrapped in derivedStateOf so only a change of the first visible index, not every
            // scroll offset, reaches this scope.
            val firstVisibleItem by remember { derivedStateOf { gridState.firstVisibleItemIndex } }
            val scrollToTop: () -> Unit = { coroutine.launch { gridState.animateScrollToItem(0) } }
            Box(contentAlignment = Alignment.TopCenter) {
                LazyVerticalGrid(
                    columns = GridCells.Fixed(columns),
                    modifier = Modifier.fillMaxSize(),
                    state = gridState,
                    contentPadding = PaddingValues(horizontal = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // A full-width row at the top while the first page is loading or has failed,
                    // with retry re-running the failed load.
                    if (pager.loadState.refresh !is LoadState.NotLoading) {
                        item(key = "grid-refresh-loader", span = { GridItemSpan(maxLineSpan) }) {
                            LoadStateContent(modifier = Modifier.fillMaxWidth(), loadState = pager.loadState.refresh, onRetryClick = pager::retry)
                        }
                    }
                    // Indexing into the paging items also tells the pager which positions are in
                    // view, which drives further page loads; a null entry is a placeholder and
                    // draws nothing.
                    items(pager.itemCount) { index ->
                        pager[index]?.let { game ->
                            GameCard(game = game, list = gird, onClick = { onGameClick(game, query, filters[selectedIndex].second) })
                        }
                    }
                    // Always the last row, spanning the full width; what it shows follows the
                    // append load state.
                    item(key = "grid-append-loader", span = { GridItemSpan(maxLineSpan) }) {
                        LoadStateContent(modifier = Modifier.fillMaxWidth(), loadState = pager.loadState.append, onRetryClick = pager::retry)
                    }
                }
                // Scroll-to-top button, shown once the grid has been scrolled
                androidx.compose.animation.AnimatedVisibility(
                    visible = firstVisibleItem != 0,
                    enter = fadeIn() + expandVertically(initialHeight = ZeroOffsetEnter),
                    exit = fadeOut() + shrinkVertically(targetHeight = ZeroOffsetExit)
                ) {
                    FilledIconButton(onClick = scrollToTop, modifier = Modifier.padding(top = 10.dp)) {
                        Icon(Icons.Default.KeyboardArrowUp, contentDescription = null)
                    }
                }
            }
        }
    }
}
