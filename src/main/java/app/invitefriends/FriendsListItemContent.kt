package app.invitefriends

import android.widget.Toast
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import app.ads.AnalyticsService
import app.friends.FriendCards
import com.syvalix.timepass.api.responses.social.UserProfile
import com.syvalix.timepass.app.ui.compose.components.friends.FriendState

internal data class FriendsListItemContent(
    val profiles: LazyPagingItems<UserProfile>,
    val modifier: Modifier,
    val pageSize: Long,
    val friendStates: State<Map<String, FriendState>>,
    val fragment: InviteFriendsFragment,
    val stateHolder: MutableState<Pair<UserProfile, FriendState>?>,
) :
    LazyListItemContent {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // A null placeholder from paging renders nothing for that slot.
        val profile = profiles[index] ?: return
        // Server status is only the fallback; a locally updated entry in friendStates for the same
        // socialId wins.
        val defaultState =
            profile.friendRequestStatus?.let { FriendState.fromValue(it) } ?: FriendState.Loading
        val state = friendStates.value[profile.socialId] ?: defaultState
        val onClick: () -> Unit = {
            AnalyticsService.AnalyticsServiceDefaults.trackEvent(
                fragment.analyticsService,
                "User Card Clicked",
                mutableMapOf(
                    "SEGMENT_NAME" to "Contacts on Timepass",
                    "SCREEN_NAME" to "Invite Friends",
                ),
            )
            fragment.navigationProvider.openUserProfile(profile.socialId)
        }
        val onCTAClick: () -> Unit = {
            if (state == FriendState.NotFriends) {
                AnalyticsService.AnalyticsServiceDefaults.trackEvent(
                    fragment.analyticsService,
                    "Friend Request Sent",
                    mutableMapOf(
                        "SCREEN_NAME" to "Invite Friends",
                    ),
                )
            }
            if (state == FriendState.Sent || state == FriendState.Friends) {
                stateHolder.value = Pair(profile, state)
            } else {
                // Other states act immediately, and any message from the view model is shown as a
                // short toast.
                fragment.viewModel.handleFriendRequestAction(profile.socialId, state) { msg ->
                    Toast.makeText(fragment.requireContext(), msg, Toast.LENGTH_SHORT).show()
                }
            }
        }
        FriendCards.FriendStatusCard(
            modifier = modifier,
            image = profile.avatar,
            name = profile.name,
            subName = profile.socialId,
            status = profile.status,
            onClick = onClick,
            onCTAClick = onCTAClick,
            state = state,
            pageSize = pageSize
        )
    }
}
