/*
 * Builds one grid cell. An index within the player list gets a player card; any other index gets
 * the invite button, which is wired to ShowSheetAction.
 */
package app.ui.lobby

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import messaging.RtmChannelMemberWithAttributes

internal class PlayerItemsContent(
    private val state: LobbyBottomSheet,
    private val players: State<List<RtmChannelMemberWithAttributes>>,
    private val isActive: State<Boolean>,
) {

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // animateItemPlacement is a LazyGridItemScope member, so the cell runs inside that scope
        // and needs the experimental opt-in above.
        with(scope) {
            if (index < players.value.size) {
                // Only the card whose userId matches the local anonymousUserId gets the mic
                // toggle, while micOn reads the same isActive value for every card.
                PlayerCard(
                    state.isGameHost,
                    modifier = Modifier.fillMaxWidth(1f).aspectRatio(1f).animateItemPlacement(),
                    player = players.value[index],
                    showMicToggle = state.anonymousUserId == players.value[index].member.userId,
                    micOn = isActive.value,
                    onPlayerKick = FriendSelectLambda(state),
                )
            } else {
                InviteButton(
                    modifier = Modifier.fillMaxWidth(1f).aspectRatio(1f).animateItemPlacement() ,
                   ShowSheetAction(state)
                )
            }
        }
    }
}
