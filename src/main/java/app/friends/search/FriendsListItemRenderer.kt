/*
 * Renders one row of the paged search results as a FriendStatusCard, choosing a status and wiring
 * its two taps. A tap on the user opens the profile through OpenProfileAction. A tap on the button
 * goes to FriendRequestAction, which gets the status chosen here and the shared mutableState.
 */
package app.friends.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.paging.compose.LazyPagingItems
import androidx.compose.ui.unit.DpSize
import app.friends.FriendStatusCard
import app.friends.FriendStatus
import com.syvalix.timepass.api.responses.social.UserProfile

/**
 * Renders one friend of the paged search results.
 */
@Composable
internal fun LazyItemScope.FriendsListItemRenderer(
    index: Int,
    friendsPager: LazyPagingItems<UserProfile>,
    onGoingGamesClick: DpSize,
    friendStatusMap: State<Map<String, FriendStatus>>,
    searchQuery: State<String>,
    fragment: FriendsSearchFragment,
    mutableState: MutableState<Pair<UserProfile, FriendStatus>?>
) {
    // Indexing the pager can also prompt it to load more pages. A null item, such as a placeholder
    // not yet loaded, renders nothing.
    val item = friendsPager[index]
    if (item != null) {
        val profile = item

        // A status known in the map takes precedence over the one in the profile
        val friendStatus = friendStatusMap.value[profile.socialId]
            ?: getFriendStatus(profile)
            ?: FriendStatus.Loading

        FriendStatusCard(
            avatar = profile.avatar,
            name = profile.name,
            socialId = profile.socialId,
            statusText = profile.status,
            onUserClick = OpenProfileAction(
                fragment = fragment,
                userProfile = profile,
            ),
            onButtonClick = FriendRequestAction(
                friendStatus = friendStatus,
                fragment = fragment,
                userProfile = profile,
                statusState = mutableState
            ),
            friendState = friendStatus,
            buttonSize = onGoingGamesClick
        )
    }
}


/**
 * Maps the profile's friendRequestStatus through FriendStatus.fromValue. Returns null when the
 * profile has no request status, so the renderer falls back to Loading.
 */
private fun getFriendStatus(userProfile: UserProfile): FriendStatus? {
    val requestStatus = userProfile.friendRequestStatus ?: return null
    return FriendStatus.Companion.fromValue(requestStatus)
}
