/*
 * Joins a room by sending joinRequest through joinRoom; roomId is passed in the gameId parameter.
 */
package repository

import com.syvalix.timepass.api.responses.multiplayer.request.JoinRoomRequest

class RoomJoiner(
    private val repository: TimepassRepository,
    private val roomId: String,
    private val joinRequest: JoinRoomRequest,
) {
    suspend fun fetch() = repository.api.joinRoom(
      gameId = roomId, joinRoomRequest = joinRequest
    )
}
