/*
 * Lets the game fragment act as the session store: name and thumbnail are read from the fragment,
 * a saved room code is written to it, and both clear calls go through its event dispatcher.
 */
package app.webview

import app.ui.lobby.SessionStore

class GameRoomBridge(private val fragment: GameFragment) : SessionStore {
        private class ExitRoomAction(private val fragment: GameFragment) : () -> Unit {
            override fun invoke() {
                fragment.exitRoom()
            }
        }

        override fun getGameName(): String? {
            return fragment.gameName
        }

        override fun getGameThumbnail(): String? {
            return fragment.thumbnailUrl
        }

        override fun saveRoomCode(roomCode: String) {
            fragment.roomCode = roomCode
        }

        /**
         * Dispatches ExitAction, while clearSession dispatches ExitRoomAction, which calls the
         * fragment's exitRoom.
         */
        override fun clearRoomCode() {
            fragment.eventDispatcher.dispatch(ExitAction(fragment))
        }

        override fun clearSession() {
            fragment.eventDispatcher.dispatch(ExitRoomAction(fragment))
        }
}
