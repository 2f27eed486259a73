/*
 * Publishes the viewed friend's current status as a fragment result keyed by socialId, so the
 * listener for that result key learns the status.
 */
package app.friends.profile

import androidx.compose.runtime.State
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.friends.FriendStatus

internal suspend fun FriendStateResultEffect(
    fragment: FriendsProfileFragment,
    friendStates: State<Map<String, FriendStatus>>
) {
    val friendState = friendStates.value[fragment.socialId]

    // A missing entry or a Loading status sends nothing; only a settled status is sent, as its
    // apiValue.
    if (friendState != null && friendState != FriendStatus.Loading) {
        fragment.setFragmentResult(
            "FriendStateResultKey",
            bundleOf(
                Pair("FriendSocialIdKey", fragment.socialId),
                Pair("FriendStateValueKey", friendState.apiValue)
            )
        )
    }

}
