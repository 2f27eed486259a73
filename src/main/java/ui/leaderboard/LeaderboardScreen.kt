package ui.leaderboard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import app.theme.tokens.AppTheme
import app.ui.compose.UiState
import com.syvalix.timepass.app.data.leaderboard.LeaderboardData
import kotlinx.coroutines.flow.Flow

/**
 * A leaderboard screen: a header with the user's rank (or the login prompt) and the share button,
 * then the ranked players, three at first and all of them once expanded, with the back button over
 * the top. Restored against Compose's public API from its decompiled form.
 */
@Composable
fun LeaderboardScreen(
    modifier: Modifier = Modifier,
    isTournament: Boolean,
    onLoginClick: () -> Unit,
    mySocialId: String,
    userRankState: UiState<LeaderboardData>,
    onUserRankRetry: () -> Unit,
    leaderboardPagingData: Flow<PagingData<LeaderboardData>>,
    maxRank: Int,
    onBackClick: () -> Unit,
    onShareClick: () -> Unit,
    rankIndexMap: Map<String, Int>?,
    highlightEnabled: Boolean,
    onAvatarClick: (String) -> Unit,
) {
    val pagingItems = leaderboardPagingData.collectAsLazyPagingItems()
    // Each list starts collapsed.
    @Suppress("UNCHECKED_CAST")
    val isExpanded = rememberSaveable(init = FalseStateFactory) as MutableState<Boolean>
    // The toggle lambda is rebuilt only when the expanded state object changes, so the button does
    // not see a new callback.
    val onToggleExpanded = remember(isExpanded) { { isExpanded.value = !isExpanded.value } }
    // Every list item gets 12 horizontal padding and 12 bottom padding.
    val itemModifier = Modifier.padding(horizontal = 12.dp).padding(bottom = 12.dp)
    val density = LocalDensity.current
    // The header writes its measured height into this; it starts at 0.
    val headerHeight = remember { androidx.compose.runtime.mutableStateOf(0.dp) }
    Box(modifier = modifier) {
        LazyColumn(
            modifier = Modifier.fillMaxSize().background(AppTheme.colors.background),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            val header = LeaderboardListItemLambda(
                onBackClick, density, onShareClick, isTournament, userRankState, onUserRankRetry, onLoginClick, headerHeight
            )
            item { with(header) { invoke() } }
            // Until the refresh load state is not-loading, only the header and a refresh loader
            // are shown, with no rows.
            if (pagingItems.loadState.refresh !is LoadState.NotLoading) {
                val refreshLoader = LeaderboardErrorLambda(pagingItems)
                item(key = "grid-refresh-loader") { with(refreshLoader) { invoke() } }
            } else {
                // The collapsed list shows at most three entries.
                val count = if (isExpanded.value) pagingItems.itemCount else minOf(3, pagingItems.itemCount)
                val rows = LeaderboardItemsLambda(
                    pagingItems, rankIndexMap, itemModifier, maxRank, mySocialId, highlightEnabled, onAvatarClick
                )
                // Rows are keyed by the selector so their identity stays stable while pages load.
                items(count = count, key = pagingItems.itemKey(LeaderboardDataSelector.instance)) { index ->
                    with(rows) { invoke(index) }
                }
                // The expand button appears only when there is more than the collapsed limit of
                // three to reveal.
                if (pagingItems.itemCount > 3) {
                    item { ExpandButtonItem(itemModifier, onToggleExpanded, isExpanded)() }
                }
            }
            // The append loader and retry item appear only when expanded, since more pages can
            // only be reached in the full list.
            if (isExpanded.value) {
                item(key = "grid-append-loader") { ErrorItem(pagingItems)() }
            }
        }
        // The back button is drawn after the list inside the box, so it stays over the scrolling
        // content at the top-start with 16 padding.
        IconButton(
            onClick = onBackClick,
            modifier = Modifier.padding(16.dp),
            colors = IconButtonDefaults.iconButtonColors(
                containerColor = Color(0xFF00051A).copy(alpha = 0.4f),
                contentColor = Color.White,
            ),
            content = LeaderboardLambdas.backIcon,
        )
    }
}
