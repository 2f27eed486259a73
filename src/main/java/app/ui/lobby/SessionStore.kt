/*
 * Reads the game name and thumbnail, and saves or clears room codes and sessions.
 */
package app.ui.lobby

interface SessionStore {
    fun getGameName(): String?
    fun getGameThumbnail(): String?
    fun saveRoomCode(roomCode: String)
    fun clearRoomCode()
    fun clearSession()
}
