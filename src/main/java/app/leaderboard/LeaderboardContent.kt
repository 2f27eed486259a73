/*
 * A stateless composable: the caller passes both boards' rank state, paging items, user count and
 * retry callback, and selectedTab picks which set is read. Switching tabs therefore only changes
 * which inputs are drawn, and each board keeps its own paging state. One LazyColumn holds, in
 * order, the header row, the user's rank box, a title with the user count, and then either the
 * refresh state or the rows of the selected board.
 */
package app.leaderboard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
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
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import app.banner.LoadStateContent
import app.leaderboard2.LoginForLeaderboard
import app.leaderboard2.SelectionCard
import app.leaderboard2.renderLeaderboardItem
import app.leaderboard2.userRankItem
import app.theme.tokens.AppTheme
import app.ui.compose.UiState
import com.syvalix.timepass.R
import com.syvalix.timepass.app.data.leaderboard.LeaderboardData

/**
 * A game's leaderboard in portrait: back and the tabs (weekly, all time), the user's own rank on
 * the selected board (or the login prompt when signed out), then that board's players page by
 * page, the user's row marked. Written from LeaderboardScreen's call.
 */
@Composable
fun LeaderboardContent(
    modifier: Modifier,
    isUserLoggedIn: Boolean,
    currentUserId: String,
    onLoginClick: () -> Unit,
    tabs: List<String>,
    selectedTab: Int,
    onTabSelect: (Int) -> Unit,
    allTimeData: UiState<LeaderboardData>?,
    onAllTimeRetry: () -> Unit,
    weeklyData: UiState<LeaderboardData>?,
    onWeeklyRetry: () -> Unit,
    allTimeItems: LazyPagingItems<LeaderboardData>,
    weeklyItems: LazyPagingItems<LeaderboardData>,
    allTimeUserCount: Int,
    weeklyUserCount: Int,
    onBackClick: () -> Unit,
    onUserClick: (String) -> Unit,
) {
    // Tab 0 is the weekly board, tab 1 the all-time board.
    val weekly = selectedTab == 0
    // Any selectedTab other than 0 reads the all-time inputs.
    val rankState = if (weekly) weeklyData else allTimeData
    val onRankRetry = if (weekly) onWeeklyRetry else onAllTimeRetry
    val items = if (weekly) weeklyItems else allTimeItems
    val userCount = if (weekly) weeklyUserCount else allTimeUserCount
    LazyColumn(
        modifier = modifier.fillMaxSize().background(AppTheme.colors.background),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        item {
            Row(modifier = Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = onBackClick) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.back), tint = AppTheme.colors.onBackground)
                }
                SelectionCard(items = tabs, selectedIndex = selectedTab, onItemSelect = onTabSelect)
            }
        }
        item {
            Box(modifier = Modifier.fillMaxWidth().padding(12.dp), contentAlignment = Alignment.Center) {
                // The branches are checked in order, so being signed out wins over any rank state;
                // a null rank state and a loading state both fall through to the spinner.
                when {
                    !isUserLoggedIn -> LoginForLeaderboard(onLoginClick = onLoginClick)
                    rankState is UiState.SuccessState -> userRankItem(rankState.data, showRankChip = true, modifier = Modifier.fillMaxWidth())
                    rankState is UiState.ErrorState -> TextButton(onClick = onRankRetry) { Text(stringResource(R.string.retry)) }
                    else -> CircularProgressIndicator()
                }
            }
        }
        item {
            Text(
                text = stringResource(R.string.leaderboard) + " · " + userCount,
                fontSize = 18.sp,
                color = AppTheme.colors.onBackground,
                modifier = Modifier.padding(8.dp),
            )
        }
        // While the first page loads, or after it fails, only the load state item shows, with its
        // retry bound to the selected board's items. Append loading adds no item here.
        if (items.loadState.refresh !is LoadState.NotLoading) {
            item { LoadStateContent(loadState = items.loadState.refresh, onRetryClick = items::retry) }
        } else {
            // The rank column is as wide as the board's last rank needs.
            val digits = userCount.toString().length
            // Reading an index may make paging load the next page. A null placeholder row draws
            // nothing.
            items(count = items.itemCount) { index ->
                items[index]?.let { row ->
                    Box(modifier = Modifier.padding(horizontal = 12.dp).padding(bottom = 12.dp)) {
                        // hasBorder is true only for the row whose socialId equals currentUserId,
                        // and a click passes that row's socialId.
                        renderLeaderboardItem(
                            rank = row.rank, digits = digits, name = row.socialId, points = row.score,
                            avatar = row.avatar, subtitle = "", hasBorder = row.socialId == currentUserId,
                            onUserClick = { onUserClick(row.socialId) },
                        )
                    }
                }
            }
        }
    }
}
