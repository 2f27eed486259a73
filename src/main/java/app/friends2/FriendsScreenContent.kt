/*
 * Renders the friends screen body inside the given padding. A logged-out user sees an invite
 * section. A logged-in user gets a LazyColumn filled by FriendsListContent, which receives the
 * view model's flows collected as State objects, plus the shared selectedFriend state. Two effects
 * scroll that list: one on each new scroll-to-top event and one whenever the pending request count
 * changes.
 */
package app.friends2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.collectAsLazyPagingItems
import com.syvalix.timepass.api.responses.social.UserProfile
import app.friends.FriendStatus
import app.friends.InviteFriendsSection
import app.theme.tokens.AppTheme
import app.ui.compose.UiState
import kotlinx.coroutines.flow.emptyFlow
import androidx.lifecycle.asFlow

class FriendsScreenContent(
    val viewModel: FriendsFragment,
    val isLoggedIn: State<Boolean>,
    val emailHint: State<String>,
    val selectedFriend: MutableState<Pair<UserProfile, FriendStatus>?>
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        val isLoggedIn = isLoggedIn.value
        if (!isLoggedIn) {
            // Background is drawn before padding, so it also covers the padded edges; fillMaxSize
            // followed by wrapContentSize centers the section in the available space.
            InviteFriendsSection(
                modifier = Modifier
                    .background(AppTheme.colors.background)
                    .padding(paddingValues)
                    .fillMaxSize()
                    .wrapContentSize(),
                false,
                socialId = emailHint.value,
                onLoginClick = viewModel::showLoginPrompt,
                onAddFriendsClick = AddFriendsClickAction(viewModel)
            )
        } else {
            val friendsPagerState = viewModel.friendsViewModel.friendsFlow.collectAsState()
            val onlineFriendsPaging = viewModel.friendsState.collectAsLazyPagingItems()
            val pendingCount = viewModel.friendsViewModel.requestCount.collectAsStateWithLifecycle()
            val friendRequests = viewModel.friendsViewModel.latestFriendRequestsState.collectAsState()
            val requests = friendRequests.value
            // True once the requests have loaded and there are none
            val hasNoRequests = requests is UiState.SuccessState && requests.data.second == 0
            // Until friendsFlow holds a flow, an empty flow is collected so the list still has a
            // LazyPagingItems to read.
            val friendsPaging = (friendsPagerState.value ?: emptyFlow()).collectAsLazyPagingItems()
            val friendStatuses = viewModel.friendsViewModel.friendStates.collectAsState()
            val listState = rememberLazyListState()
            // Holds -1 until the LiveData emits; because the effect below is keyed on this value,
            // emitting the same value twice does not relaunch it.
            val scrollEvent = viewModel.baseViewModel.scrollToTopEvent.asFlow().collectAsState(-1).value
            LaunchedEffect(scrollEvent, block = ResultHandlingCoroutine(scrollEvent, listState, viewModel))
            // Also runs on first composition, so the list starts scrolled to the top, and again on
            // each change of the request count.
            LaunchedEffect(pendingCount.value) {
                listState.animateScrollToItem(0)
            }
            // Padding comes before background here, so the padded area is not painted with the
            // background color; emailHint is handed on as the search query.
            LazyColumn(
                modifier = Modifier
                    .padding(paddingValues)
                    .background(AppTheme.colors.background)
                    .fillMaxSize(),
                state = listState,
                contentPadding = PaddingValues(vertical = 12.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                content = FriendsListContent(
                    showRequests = hasNoRequests,
                    friendsPaging = friendsPaging,
                    viewModel = viewModel,
                    friendRequests = friendRequests,
                    friendStatuses = friendStatuses,
                    pendingCount = pendingCount,
                    onlineFriendsPaging = onlineFriendsPaging,
                    searchQuery = emailHint,
                    selectedFriend = selectedFriend
                )
            )
        }
    }
}
