/*
 * Fills a lazy list with one FriendListItem per profile, resolving each row's friend status and
 * routing taps to the fragment. Status comes first from the live friendStates map keyed by
 * socialId, then from the profile's own request status, then NotFriends. A button tap on a Sent or
 * Friends row only stores the profile and status in pendingState; any other status calls the view
 * model's changeFriendState at once.
 */
package app.friends.search

import android.widget.Toast
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.unit.DpSize
import app.friends.FriendListItem
import app.friends.FriendStatus
import com.syvalix.timepass.api.responses.social.UserProfile

class FriendsRowContent(
    val profiles: List<UserProfile>,
    val stateKey: DpSize,
    val friendStates: State<Map<String, FriendStatus>>,
    val fragment: FriendsSearchFragment,
    private val pendingState: MutableState<Pair<UserProfile, FriendStatus>?>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val profiles = profiles
        // With no item key, rows are identified by position; stateKey is used only as the button
        // size.
        scope.items(profiles.size, key = null, itemContent = @Composable { index: Int ->
            val profile = profiles[index]

            // Example: if the map lacks this socialId and friendRequestStatus is null, the row
            // shows NotFriends.
            val status = friendStates.value[profile.socialId]
                ?: profile.friendRequestStatus?.let { FriendStatus.fromValue(it) }
                ?: FriendStatus.NotFriends

            FriendListItem(
                avatar = profile.avatar,
                name = profile.name,
                socialId = profile.socialId,
                onUserClick = {
                    fragment.onUserCardClicked(
                        profile.socialId,
                        "Suggested Friends"
                    )
                },
                onButtonClick = {

                    if (status == FriendStatus.NotFriends) {
                        fragment.analyticsService.trackEvent(
                            "Friend Request Sent",
                            eventProperties = hashMapOf(
                                "SEGMENT_NAME" to "Suggested Friends",
                                "SCREEN_NAME" to "Friends Search"
                            )
                        )
                    }

                    // Sent requests and existing friends need confirmation before being withdrawn.
                    if (status == FriendStatus.Sent || status == FriendStatus.Friends) { pendingState.value = (profile to status)
                    } else {
                        // The callback's value is shown as a short toast in the fragment's
                        // context.
                        fragment.friendsSearchViewModel.changeFriendState(profile.socialId, status) {
                            Toast.makeText(fragment.requireContext(), it, Toast.LENGTH_SHORT).show()
                        }
                    }
                },
                friendState = status,
                buttonSize = stateKey
            )
        })
    }
}
