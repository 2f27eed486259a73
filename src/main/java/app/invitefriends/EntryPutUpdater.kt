/*
 * Map mutation that stores one fixed friend status under one key, replacing any status already
 * there.
 */
package app.invitefriends

import app.friends.FriendStatus

class EntryPutUpdater(
    private val key: String,
    private val value: FriendStatus
) : (MutableMap<String, FriendStatus>) -> Unit {

    override fun invoke(stringFriendStatusMutableMap: MutableMap<String, FriendStatus>) {
        stringFriendStatusMutableMap[key] = value
    }
}
