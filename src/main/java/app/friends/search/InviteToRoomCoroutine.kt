/*
 * Invites inviteeId to room roomId with roomCode and posts the response body, or an error state,
 * to roomInviteState.
 */
package app.friends.search

import app.ui.compose.UiState
import com.syvalix.timepass.api.responses.multiplayer.request.InviteMultiplayerRequest
import com.syvalix.timepass.app.ui.fragment.friends.search.FriendsSearchViewModel

/**
 * Invites a player to a multiplayer room and publishes the result.
 */
class InviteToRoomCoroutine(
    private val viewModel: FriendsSearchViewModel,
    private val roomId: String,
    private val inviteeId: String,
    private val roomCode: String
) {
    @JvmSuppressWildcards
    suspend fun run() {
        try {
            // postValue lets this run off the main thread. A missing body makes !! throw, which
            // lands in the catch like any network failure.
            viewModel.roomInviteState.postValue(UiState.SuccessState(
                viewModel.apiService.inviteToRoom(
                    roomId,
                    InviteMultiplayerRequest(inviteeId, roomCode)
                ).body()!!
            ))
        } catch (e: Exception) {
            viewModel.roomInviteState.postValue(UiState.ErrorState())
        }
    }
}
