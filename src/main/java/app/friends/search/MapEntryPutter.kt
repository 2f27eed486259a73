/*
 * Writes one fixed status under one fixed key into any map it is given, replacing any earlier
 * entry.
 */
package app.friends.search

import app.friends.FriendStatus

class MapEntryPutter(
    private val key: String,
    private val value: FriendStatus
) : (MutableMap<String, FriendStatus>) -> Unit {
    override fun invoke(itemCache: MutableMap<String, FriendStatus>) {
        itemCache[key] = value
    }
}
