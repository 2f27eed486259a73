/*
 * Lazy-list item that shows the friend requests section according to the current loading state
 * held in requestsState. On success the pair of requests and count goes to FriendRequestsContent,
 * and a retry asks the fragment's view model for the latest requests.
 */
package app.friends2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.friends.FriendStatus
import app.ui.compose.UiState
import app.banner.showResult
import com.syvalix.timepass.api.responses.social.requests.FriendRequestData

internal class FriendRequestsItem(
    private val screen: FriendsFragment,
    private val requestsState: State<UiState<Pair<List<FriendRequestData>, Int>>?>,
    private val friendsState: State<Map<String, FriendStatus>>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(lazyItem: LazyItemScope) {
        val model = screen.friendsViewModel
        // A null state is passed as a loading state, and the loading slot is empty. The content
        // lambda builds a FriendRequestsContent on each composition and calls it with the success
        // data.
        showResult(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            result = requestsState.value ?: UiState.LoadingState(),
            onRetryClick = model::getLatestFriendRequests,
            loadingContent = {},
            content = {
                FriendRequestsContent(
                    screen = screen,
                    friendsState = friendsState
                )(it)
            }
        )
    }
}
