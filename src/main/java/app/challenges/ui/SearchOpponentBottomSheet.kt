/*
 * Gathers the view model's friend list, search results, random-player state, query and searching
 * flag, and hands them all to OpponentListContent to build one LazyColumn; the sheet itself only
 * forwards picks and dismissal.
 */
package app.challenges.ui

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.paging.compose.collectAsLazyPagingItems
import app.ads.AnalyticsSink
import app.ui.compose.UiState
import com.syvalix.timepass.api.responses.social.UserProfile
import com.syvalix.timepass.app.ui.fragment.challenges.SearchOpponentViewModel

/**
 * The sheet that picks whom to challenge at the game [gameUuid]: a friend from the user's friends,
 * a user found by the search field, or a random player (the stranger card). The pick goes to
 * [clickHandler]; a random player is taken as soon as the search finds one.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchOpponentBottomSheet(
    searchOpponentViewModel: SearchOpponentViewModel,
    analyticsService: AnalyticsSink,
    gameUuid: String,
    clickHandler: (UserProfile) -> Unit,
    onDismiss: () -> Unit,
) {
    val friends = searchOpponentViewModel.results.collectAsLazyPagingItems()
    // status holds the current search's paging flow; when it emits a new flow, the items below
    // collect that one.
    val searchFlow by searchOpponentViewModel.status.collectAsState()
    val searchResults = searchFlow.collectAsLazyPagingItems()
    val stranger by searchOpponentViewModel.selectedOpponent.collectAsState()
    // The query and the searching flag are passed as State objects, so the list reads their latest
    // values.
    val query = searchOpponentViewModel.queryFlow.collectAsState()
    val searching = searchOpponentViewModel.isSearching.collectAsState()

    // Keyed on the random-player state, so clickHandler runs once per new successful result, not
    // on every recomposition; loading and error states do nothing here.
    LaunchedEffect(stranger) {
        (stranger as? UiState.SuccessState)?.let { clickHandler(it.data) }
    }

    ModalBottomSheet(onDismissRequest = onDismiss) {
        // Friends and search results are separate paging lists; OpponentListContent decides how to
        // show them.
        LazyColumn(
            content = OpponentListContent(
                friendItems = friends,
                searchItems = searchResults,
                viewModel = searchOpponentViewModel,
                userFlow = stranger,
                queryState = query,
                analytics = analyticsService,
                gameId = gameUuid,
                onUserClick = clickHandler,
                delayMillis = 0L,
                isSearching = searching,
            )
        )
    }
}
