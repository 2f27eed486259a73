/*
 * Suspends while it fetches room details for the fragment's current roomCode and the given game,
 * then stores them as players.
 */
package app.webview

internal suspend fun loadRoomPlayers(
    fragment: GameFragment,
    gameId: String,
): Unit =
    with(fragment) {
        players = getBaseViewModel().getRoomDetailsFromBackend(roomCode, gameId)
    }
