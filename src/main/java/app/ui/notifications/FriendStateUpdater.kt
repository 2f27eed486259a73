/*
 * Acts as a map mutation that stores one friend state under its key.
 */
package app.ui.notifications

import app.friends.FriendStatus as FriendState

class FriendStateUpdater(
    private val key: String,
    private val friendState: FriendState,
) : (MutableMap<String, FriendState>) -> Unit {
    override fun invoke(it: MutableMap<String, FriendState>) {
        // This overwrites any state already stored under the key.
        it[key] = friendState
    }
}
