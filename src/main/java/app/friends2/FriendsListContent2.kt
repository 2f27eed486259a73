package app.friends2

import app.compose.modifier.l1_2
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.friends.FriendRequestCards
import app.friends.FriendStatus
import com.syvalix.timepass.api.responses.social.requests.FriendRequestData

class FriendsListContent2(
    private val friends: List<FriendRequestData>,
    private val fragment: FriendsFragment,
    private val friendStates: State<Map<String, FriendStatus>>
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyRow: LazyListScope) {
        // One slot per friend; an empty list emits no items.
        val count = this.friends.size
        val mapper = FriendRequestKeyFormatter.instance
        // Without a key formatter the list falls back to index keys, so item state follows
        // positions rather than friends.
        val keys: ((Int) -> Any)? = if (mapper != null) IndexedItemMapper(this.friends, mapper) else null
        // The content type is computed per friend so items with the same type can reuse
        // compositions.
        lazyRow.items(count, keys, { idx -> NullResultLambda.instance(this.friends[idx]) }) { idx ->
            val data = friends[idx]
            // A card shows a loading state while its friend state is being updated
            FriendRequestCards(
                l1_2.a(this, Modifier),
                data.socialId,
                data.name,
                RequestCardClick(fragment, data),
                friendStates.value[data.socialId] == FriendStatus.Loading,
                RequestPrimaryAction(fragment, data),
                RequestSecondaryAction(fragment, data),
            )
        }
    }
}
