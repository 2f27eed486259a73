/*
 * Renders one row of a paged profile list as a FriendStatusCard, working out the profile's friend
 * status and wiring its two click handlers. Tapping the card logs an event and opens that
 * profile's social screen. Tapping the button logs a request event for NotFriends. For Sent or
 * Friends it stores the profile and status in the shared stateHolder. Every other status goes
 * straight to the view model.
 */
package app.invitefriends

import android.widget.Toast
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import androidx.compose.ui.unit.DpSize
import app.friends.FriendStatusCard
import com.syvalix.timepass.api.responses.social.UserProfile
import app.friends.FriendStatus

internal data class FriendsListItemContent(
    val profiles: LazyPagingItems<UserProfile>,
    val modifier: Modifier,
    val pageSize: DpSize,
    val friendStates: State<Map<String, FriendStatus>>,
    val fragment: InviteFriendsFragment,
    val stateHolder: MutableState<Pair<UserProfile, FriendStatus>?>,
) :
    @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // Paging returns null for items that are not loaded yet, and the row then draws nothing.
        val profile = profiles[index] ?: return
        val defaultState =
            profile.friendRequestStatus?.let { FriendStatus.fromValue(it) } ?: FriendStatus.Loading
        // A live status in friendStates, keyed by socialId, overrides the one on the profile. With
        // neither, the card shows Loading.
        val state = friendStates.value[profile.socialId] ?: defaultState
        val onClick: () -> Unit = {
            fragment.analyticsService.trackEvent(
                "User Card Clicked",
                eventProperties = hashMapOf(
                    "SEGMENT_NAME" to "Contacts on Timepass",
                    "SCREEN_NAME" to "Invite Friends",
                ),
            )
            fragment.navigationProvider.openSocialScreen(profile.socialId)
        }
        val onCTAClick: () -> Unit = {
            if (state == FriendStatus.NotFriends) {
                fragment.analyticsService.trackEvent(
                    "Friend Request Sent",
                    eventProperties = hashMapOf(
                        "SCREEN_NAME" to "Invite Friends",
                    ),
                )
            }
            if (state == FriendStatus.Sent || state == FriendStatus.Friends) {
                // Sent and Friends are not acted on here. They are parked in stateHolder so that a
                // later callback can act on them. All other states act at once.
                stateHolder.value = Pair(profile, state)
            } else {
                // The status captured at this composition is passed on, and any message the view
                // model reports is shown as a short toast.
                fragment.viewModel.handleFriendRequestAction(profile.socialId, state) { msg ->
                    Toast.makeText(fragment.requireContext(), msg, Toast.LENGTH_SHORT).show()
                }
            }
        }
        FriendStatusCard(
            modifier = modifier,
            avatar = profile.avatar,
            name = profile.name,
            socialId = profile.socialId,
            statusText = profile.status,
            onUserClick = onClick,
            onButtonClick = onCTAClick,
            friendState = state,
            buttonSize = pageSize
        )
    }
}
