package app.friends2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.friends.FriendStatus
import app.friends.compactFriendRequest
import com.syvalix.timepass.api.responses.social.requests.FriendRequestData

/**
 * The strip of friend-request cards under the requests header of the Friends tab.
 */
class FriendsListContent2(
    private val friends: List<FriendRequestData>,
    private val fragment: FriendsFragment,
    private val friendStates: State<Map<String, FriendStatus>>
) : Function1<LazyListScope, Unit> {
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(lazyRow: LazyListScope) {
        // One slot per friend; an empty list emits no items.
        val count = this.friends.size
        val mapper = FriendRequestKeyFormatter()
        // Keys come from the formatter, so item state follows requests rather than positions.
        val keys = IndexedItemMapper(this.friends) { mapper(it as FriendRequestData) }
        // The content type is computed per friend so items with the same type can reuse
        // compositions.
        lazyRow.items(count, { idx -> keys(idx)!! }, { idx -> NullResultLambda()(this.friends[idx]) }) { idx ->
            val data = friends[idx]
            // A card hides its buttons while its friend state is being updated
            compactFriendRequest(
                Modifier.animateItemPlacement(),
                data.fromUser,
                data.avatar,
                RecentRequestClick(fragment, data),
                friendStates.value[data.fromUser] != FriendStatus.Loading,
                AcceptRequestClick(fragment, data),
                {
                    fragment.friendsViewModel.handleFriendRequestAction(
                        data.fromUser, FriendStatus.Received, true, ShowErrorToast(fragment)
                    )
                },
            )
        }
    }
}
