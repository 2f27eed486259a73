/*
 * Keys the lobby grid's items by index, reading the player list only when a key is asked for.
 */
package app.ui.lobby

import androidx.compose.runtime.State
import messaging.RtmChannelMemberWithAttributes

/** The lobby grid's item keys: each player's user id, and the invite slot after them. */
class InviteCardLookupLambda(private val players: State<List<RtmChannelMemberWithAttributes>>) : (Int) -> Any {
    /**
     * An index past the list, or a player with no member or user id, gets the fixed invite-slot
     * key.
     */
    override fun invoke(index: Int): Any = players.value.getOrNull(index)?.member?.userId ?: "invite-slot"
}
