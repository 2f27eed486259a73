/*
 * Starts a game by sending startRequest; the value held as token is passed as gameId, not as an
 * authorization header.
 */
package repository

import com.syvalix.timepass.api.responses.multiplayer.request.StartGameRequest

class GameStarter(
    private val repository: TimepassRepository,
    private val token: String,
    private val startRequest: StartGameRequest,
) {
    suspend fun fetch() = repository.api.startGame(
        gameId = token,
        startGameRequest = startRequest,
    )
}
