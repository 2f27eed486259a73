/*
 * Renders the challenge history screen in one of two states, chosen by the activity-scoped loading
 * flag. With the flag set, a pull-to-refresh scaffold wraps the history pager, and the spinner
 * follows the view model's refreshing flow. Otherwise a scaffold shows a retry message. Both
 * states share the same error top bar.
 */
package app.ui.challenges

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.tokens.LocalTimepassColors as LocalAppColors
import androidx.compose.runtime.livedata.observeAsState

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ChallengeHistoryContent(d: ChallengeHistoryFragment) {
    // Starts as true, so the first composition shows the pager before the LiveData emits.
    val isConnected by d.baseViewModel.loadingFlag
        .observeAsState(initial = true)

    if (isConnected) {
        val isRefreshing by d.challengeViewModel.refreshing.collectAsState()
        // Pulling calls the view model's refresh, and the spinner shows only while the refreshing
        // flow it collects stays true.
        val pullRefreshState = rememberPullRefreshState(
            refreshing = isRefreshing,
            onRefresh = d.challengeViewModel::refresh,
        )
        Scaffold(
            modifier = Modifier.pullRefresh(pullRefreshState, true),
            topBar = { ChallengeHistorySingletons.ErrorContent() },
        ) {
            // HistoryPagerContent returns a content function, which is then called with the
            // scaffold padding.
            HistoryPagerContent(d)(it)
        }
        PullRefreshIndicator(
            refreshing = isRefreshing,
            state = pullRefreshState,
            modifier = Modifier.wrapContentSize(Alignment.TopCenter),
            backgroundColor = LocalAppColors.current.infoColor,
            contentColor = Color.White,
        )
    } else {
        Scaffold(
            topBar = { ChallengeHistorySingletons.ErrorContent() },
        ) {
            ChallengeHistorySingletons.retryOops(it)
        }
    }
}
