/*
 * Writes one fixed key and friend status into the given mutable map, replacing any status already
 * stored for that key.
 */
package app.friends2

import app.friends.FriendStatus

internal class UpdateFriendMapAction(private val key: String, private val value: FriendStatus) :
    (MutableMap<String, FriendStatus>) -> Unit {
    override fun invoke(updateMap: MutableMap<String, FriendStatus>) {
        updateMap[key] = value
    }
}
