/*
 * Lays out the lobby grid: player cards, plus one invite slot while seats remain.
 */
package app.ui.lobby

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.State
import messaging.RtmChannelMemberWithAttributes

internal class PlayerGridContent(
    private val columnCount: Int,
    private val players: State<List<RtmChannelMemberWithAttributes>>,
    private val playerState: LobbyBottomSheet,
    private val isReady: State<Boolean>,
) : (LazyGridScope) -> Unit {

    override fun invoke(scope: LazyGridScope) {
        // With columnCount 4, two players give 3 items: two cards and an invite slot. Four or more
        // players give 4 items, so there is no invite slot and players past the fourth are not
        // shown.
        val itemCount =
            if (players.value.size < columnCount) {
                players.value.size + 1
            } else {
                columnCount
            }
        scope.items(
            count = itemCount,
            key = InviteCardLookupLambda(players),
            itemContent = { index -> PlayerItemsContent(playerState, players, isReady)(this, index) },
        )
    }
}
