package app.ui.lobby

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import messaging.RoomChannelMemberWithAttributes

/**
 * Grid item content: indexes inside the player list draw a player card, and the slot after them
 * draws the invite button.
 */
internal class PlayerItemsContent(
    private val state: LobbyBottomSheet,
    private val players: State<List<RoomChannelMemberWithAttributes>>,
    private val isActive: State<Boolean>,
) : @Composable
LazyGridItemScope.(Int) -> Unit {

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        with(scope) {
            // The grid can ask for one slot more than there are players, and that slot becomes the
            // invite button.
            if (index < players.value.size) {
                PlayerCard(
                    state.isGameHost,
                    modifier = Modifier.fillMaxWidth(1f).aspectRatio(1f).animateItemPlacement(),
                    playerWithAttributes = players.value[index],
                    isCurrentUser = state.agoraUserId == players.value[index].member.userId,
                    isActive = isActive.value,
                    friendListener = FriendSelectLambda(state),
                )
            } else {
                InviteButton(
                    modifier = Modifier.fillMaxWidth(1f).aspectRatio(1f).animateItemPlacement() ,
                   ShowInviteSheetLambda(state)
                )
            }
        }
    }
}
