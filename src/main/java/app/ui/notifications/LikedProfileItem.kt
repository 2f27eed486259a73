/*
 * Renders one liked profile as an avatar card with a friend button, taking its friendship status
 * from the shared status map, else from the profile, else Loading. A card click goes to
 * fragment.onProfileClick. The button either sends a friend request at once or stores the profile
 * and status in selectedProfile, which LikesScreen watches to open its confirmation sheet.
 */
package app.ui.notifications

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.paging.compose.LazyPagingItems
import com.syvalix.timepass.api.responses.social.UserProfile
import friends.AvatarCard
import app.friends.FriendStatus

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun LazyItemScope.LikedProfileItem(
    profiles: LazyPagingItems<UserProfile>,
    index: Color,
    friendsMap: State<Map<String, FriendStatus>>,
    fragment: ProfileEditCallback,
    selectedProfile: MutableState<Pair<UserProfile, FriendStatus>?>,
    slideTransition: State<String>,
    modifier: RoundedCornerShape,
    position: Int
) {
    // A null entry is a placeholder for a page not loaded yet, so this slot emits nothing.
    val friend = profiles[position] ?: return
    // Precedence: the live map keyed by socialId, then the profile's friendRequestStatus via
    // FriendStatus.fromValue, then Loading; a profile missing from the map with a null request
    // status shows Loading.
    val status = friendsMap.value[friend.socialId]
        ?: friend.friendRequestStatus?.let { FriendStatus.fromValue(it) }
        ?: FriendStatus.Loading
    // Only NotFriends acts without confirmation; every other status, Loading included, goes
    // through selectedProfile.
    val onFriendClick: () -> Unit = {
        if (status == FriendStatus.NotFriends) {
            fragment.sendFriendRequest(friend)
        } else {
            selectedProfile.value = friend to status
        }
    }
    // the friend button is hidden on the user's own profile and once a friendship is settled
    val showLoadingOverlay = friend.socialId != slideTransition.value &&
        status in listOf(FriendStatus.NotFriends, FriendStatus.Sent, FriendStatus.Loading)

    // animateItemPlacement needs the ExperimentalFoundationApi opt-in and animates rows by the
    // socialId keys set in LikesListContent.
    AvatarCard(
        Modifier.animateItemPlacement(),
        friend.avatar,
        friend.name,
        friend.socialId,
        friend.status,
        onClick = {
            fragment.onProfileClick(friend)
        },
        {},
        friendStatus = status,
        index,
        {
            Button(
                onClick = onFriendClick,
                shape = modifier,
                colors = ButtonDefaults.buttonColors(backgroundColor = index),
            ) {
                // The label is the enum constant's name verbatim, e.g. NotFriends.
                Text(status.name)
            }
        },
        activePlan = friend.activePlanName,
        showLoadingOverlay = showLoadingOverlay,
    )
}
