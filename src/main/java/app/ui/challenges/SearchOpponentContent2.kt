/*
 * Builds the opponent search screen as a scaffold with a top bar, a list of friend challenges, an
 * optional pull-to-refresh, and a game bottom sheet. Online state comes from the base view model's
 * loading flag, seeded with the current Wi-Fi or cellular connectivity. Choosing a game stores it
 * in local state, and that opens SearchOpponentBottomSheet while online. Dismissing the sheet
 * clears the game again. Pull-to-refresh and its indicator exist only when the fragment has no
 * challengingUser.
 */
package app.ui.challenges

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.paging.compose.collectAsLazyPagingItems
import app.challenges.ui.SearchOpponentBottomSheet
import app.theme.tokens.LocalTimepassColors as LocalAppColors
import com.syvalix.timepass.api.models.Game
import com.syvalix.timepass.app.utils.BaseViewModel

class SearchOpponentContent2(private val fragment: SearchOpponentFragment) {

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun invoke() {
        // The connectivity check is rebuilt on every recomposition, but observeAsState uses only
        // its first value as the initial state. After that, values come from the LiveData.
        val onlineState = (fragment.baseViewModel as BaseViewModel)
            .loadingFlag
            .observeAsState(
                run {
                    val cm = fragment.requireContext()
                        .applicationContext
                        .getSystemService(Context.CONNECTIVITY_SERVICE)
                        as ConnectivityManager
                    cm.activeNetwork
                        ?.let {
                            // Null capabilities or a missing network both end up as false through
                            // the == true comparisons.
                            cm.getNetworkCapabilities(it)?.let { caps ->
                                caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                        caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                            } == true
                        } == true
                }
            )

        // A null game means no sheet is shown. ChallengeOfflineContent sets the game through
        // setSelectedGame.
        val (selectedGame, setSelectedGame) = remember {
            mutableStateOf<Game?>(null)
        }

        // Both conditions must hold. If the device goes offline, the sheet leaves the composition
        // even though the selected game is kept.
        if (onlineState.value == true && selectedGame != null) {
            SearchOpponentBottomSheet(
                searchOpponentViewModel = fragment.searchOpponentViewModel,
                analyticsService = fragment.analyticsService,
                gameUuid = selectedGame?.uuid!!,
                clickHandler = ChallengeUserClickHandler(
                    fragment,
                    selectedGame
                ),
                onDismiss = remember(setSelectedGame) {
                    { setSelectedGame(null) }
                }
            )
        }

        val challengeFlow = fragment.challengeViewModel.run {
            friendChallenges.collectAsLazyPagingItems()
        }

        // This loading state drives the refresh spinner, and a pull calls the view model's
        // refresh.
        val isRefreshing by fragment.challengeViewModel.run {
            loadingState.collectAsState()
        }
        val pullState = rememberPullRefreshState(
            isRefreshing,
            fragment.challengeViewModel::refresh
        )
        Scaffold(
            modifier = if (fragment.challengingUser == null) {
                Modifier.pullRefresh(pullState)
            } else Modifier,
            topBar = { ContentScaffold(fragment, onlineState) },
            content = { ChallengeOfflineContent(
                fragment,
                challengeFlow,
                onlineState.value == true,
                setSelectedGame, it
            ) }
        )/* scaffold */


        // Drawn after the Scaffold, so the indicator sits on top of the content.
        if (fragment.challengingUser == null) {
            PullRefreshIndicator(
                refreshing = isRefreshing,
                state = pullState,
                modifier = Modifier.wrapContentSize(Alignment.TopCenter),
                backgroundColor = LocalAppColors.current.infoColor,
                contentColor = Color.White
            )
        }
    }
}
