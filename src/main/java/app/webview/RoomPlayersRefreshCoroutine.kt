/*
 * Suspends while it refetches room details for the fragment's roomCode and the given game, then
 * replaces players.
 */
package app.webview

internal suspend fun refreshRoomPlayers(
    fragment: GameFragment,
    gameId: String,
): Unit =
    with(fragment) {
        players = getBaseViewModel().getRoomDetailsFromBackend(roomCode, gameId)
    }
