/*
 * Leaves a room by sending leaveRequest through leaveRoom; roomId is passed in the gameId
 * parameter.
 */
package repository

import com.syvalix.timepass.api.responses.multiplayer.request.LeaveRoomRequest

class RoomLeaver(
    private val repository: TimepassRepository,
    private val roomId: String,
    private val leaveRequest: LeaveRoomRequest,
) {
    suspend fun fetch() = repository.api.leaveRoom(
      gameId = roomId, leaveRoomRequest = leaveRequest
    )
}
