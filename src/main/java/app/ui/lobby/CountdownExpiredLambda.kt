/*
 * A callback that acts once the given tick reaches the sheet's minPlayers. It cancels the
 * countdown and, if a game id is set, dismisses the dialog and joins the room.
 */
package app.ui.lobby

class CountdownExpiredLambda(val tick: Int, val lobbyBottomSheet: LobbyBottomSheet) : uy.n_2<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        val minPlayers = lobbyBottomSheet.minPlayers
        if (tick >= minPlayers) {
            lobbyBottomSheet.countDownTimer?.cancel()
            val gameId = lobbyBottomSheet.gameId
            if (gameId != null) {
                lobbyBottomSheet.dialog?.dismiss()
                val isGameHost = lobbyBottomSheet.isGameHost
                val callbacks = lobbyBottomSheet.callbacks
                // The host calls release before joining, and everyone else joins directly; for
                // example, a tick of 2 with minPlayers 3 does nothing.
                if (isGameHost) {
                    callbacks.release()
                }
                callbacks.joinRoom(lobbyBottomSheet.roomCode, gameId, false)
            }
        }
        return Unit
    }
}
