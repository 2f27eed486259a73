/*
 * Draws a two-column lazy grid: one full-width header row, then the paged leaderboard rows. The
 * header's right side follows login state and the user's own-rank UiState, and the body follows
 * the paging refresh state, so the two load and fail separately. A failed rank load retries
 * through onRefresh, and a failed page load retries through the paging items' retry.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import app.banner.LoadStateContent
import app.leaderboard2.LoginForLeaderboard
import app.leaderboard2.renderLeaderboardItem
import app.leaderboard2.userRankItem
import app.theme.tokens.AppTheme
import app.ui.compose.UiState
import com.syvalix.timepass.R
import com.syvalix.timepass.app.data.leaderboard.LeaderboardData
import kotlinx.coroutines.flow.Flow

/**
 * A game's all-time leaderboard in landscape, two players a row: back, the user's rank (or the
 * login prompt) across the top, then the players page by page. Written from LeaderboardScreen's
 * call.
 */
@Composable
fun LeaderboardGridContent(
    isUserLoggedIn: Boolean,
    onLoginClick: () -> Unit,
    screenData: UiState<LeaderboardData>?,
    onRefresh: () -> Unit,
    pagingData: Flow<PagingData<LeaderboardData>>,
    userCount: Int,
    backPressHandler: () -> Unit,
) {
    // Reading items[index] below is what makes the paging items fetch further pages as the grid
    // scrolls.
    val items = pagingData.collectAsLazyPagingItems()
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier.fillMaxSize().background(AppTheme.colors.background),
    ) {
        // maxLineSpan makes this row span both columns.
        item(span = { GridItemSpan(maxLineSpan) }) {
            Box(modifier = Modifier.fillMaxWidth().padding(8.dp), contentAlignment = Alignment.Center) {
                IconButton(onClick = backPressHandler, modifier = Modifier.align(Alignment.CenterStart)) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.back), tint = AppTheme.colors.onBackground)
                }
                when {
                    // Login is checked first, so a signed-out user sees the prompt whatever
                    // screenData holds.
                    !isUserLoggedIn -> LoginForLeaderboard(onLoginClick = onLoginClick)
                    screenData is UiState.SuccessState -> userRankItem(screenData.data, showRankChip = true, modifier = Modifier.padding(horizontal = 56.dp))
                    // A null screenData, or any state other than success and error, falls through
                    // to the spinner.
                    screenData is UiState.ErrorState -> TextButton(onClick = onRefresh) { Text(stringResource(R.string.retry)) }
                    else -> CircularProgressIndicator()
                }
            }
        }
        // Loading and Error on refresh both replace every row with one full-width
        // LoadStateContent, so rows already shown disappear while a refresh runs.
        if (items.loadState.refresh !is LoadState.NotLoading) {
            item(span = { GridItemSpan(maxLineSpan) }) { LoadStateContent(loadState = items.loadState.refresh, onRetryClick = items::retry) }
        } else {
            // This is the number of digits in the player count, given to every row so the ranks
            // line up: userCount 1234 gives 4, and 0 gives 1.
            val digits = userCount.toString().length
            // A row that is not loaded yet is null and leaves its cell empty.
            items(count = items.itemCount) { index ->
                items[index]?.let { row ->
                    Box(modifier = Modifier.padding(6.dp)) {
                        // The socialId is shown as the name, and taps on a row do nothing.
                        renderLeaderboardItem(rank = row.rank, digits = digits, name = row.socialId, points = row.score,
                            avatar = row.avatar, subtitle = "", onUserClick = {})
                    }
                }
            }
        }
    }
}
