/*
 * setFragmentResultListener keeps one listener per key on each fragment manager, so a second call
 * on the same manager replaces the first. A result set while the owner is stopped is held and
 * delivered when it starts again, and the listener is removed once the owner is destroyed.
 */
package app.dialogs

import androidx.fragment.app.Fragment
import app.friends.FriendStatus

/**
 * The friend status that a profile screen publishes when it closes (FriendStateResultEffect:
 * "FriendStateResultKey" with the social id and the status's apiValue), handed to the list screen
 * that opened it so the list shows the same status without a reload.
 */
object FriendStateResults {
    /**
     * Listens on [owner]'s parent fragment manager, where the profile screen sets its result, for
     * as long as [owner] is started; an unknown status value is dropped.
     */
    fun setFriendStateListener(owner: Fragment, onFriendState: (String, FriendStatus) -> Unit) {
        owner.parentFragmentManager.setFragmentResultListener("FriendStateResultKey", owner) { _, bundle ->
            val socialId = bundle.getString("FriendSocialIdKey") ?: return@setFragmentResultListener
            val status = FriendStatus.fromValue(bundle.getString("FriendStateValueKey") ?: "") ?: return@setFragmentResultListener
            onFriendState(socialId, status)
        }
    }
}
