package app.ui.lobby

import android.widget.Button
import backend.TimepassBackend
import com.syvalix.timepass.AppTestRunner
import com.syvalix.timepass.ComposeSemantics
import com.syvalix.timepass.R
import com.syvalix.timepass.SignIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Job 18: the host waits in the lobby until a second player (another phone) joins, then starts
 * the game: the other player is told and the game's page loads for the room; or the host leaves,
 * which closes the room, and the players left are told.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class LobbyTest {
    private val backend = TimepassBackend().start()

    @Before
    fun signIn() {
        System.setProperty("timepass.baseUrl", backend.baseUrl)
        SignIn.newUser(backend)
    }

    @After
    fun stop() {
        backend.close()
        System.clearProperty("timepass.baseUrl")
    }

    @Test
    fun hostStartsTheGameOnceASecondPlayerJoins() {
        val screen = Room.openGame("ludo")
        val lobby = Room.create(screen, "Quick", "Asha")
        val code = screen.roomCode
        val other = OtherPhone(backend, "9123456780", "Ravi")
        other.joinRoom("g-ludo", code)
        other.joinChannel("g-ludo", code)
        Room.await("Ravi in the lobby", { Room.texts(lobby) to screen.players.map { it.member.userId to it.attributes } }) { Room.texts(lobby).containsAll(listOf("Asha", "Ravi", "Joined 2/4")) }

        ComposeSemantics.click(lobby.requireView(), "Start game")
        Room.await("the game's start") { Room.lobby(screen) == null }
        assertTrue(other.messages.toString(), other.messages.any { "game-started" in it })
        val url = shadowOf(screen.binding.webView).lastLoadedUrl
        assertEquals(backend.baseUrl + "games/ludo/?roomId=$code&playerId=${screen.agoraUserId}&show_ads=true", url)
    }

    /** With fewer players than the game needs, start only says so. */
    @Test
    fun startNeedsTheGamesLeastPlayers() {
        val screen = Room.openGame("ludo")
        val lobby = Room.create(screen, "Quick", "Asha")
        ComposeSemantics.click(lobby.requireView(), "Start game")
        assertEquals("At least 2 players are needed to start", ShadowToast.getTextOfLatestToast())
        assertTrue(Room.lobby(screen) != null)
        assertFalse(screen.isGameStarted)
    }

    /** The host (another phone) leaves: the player left in the room is told so, and leaves its lobby. */
    @Test
    fun thePlayerLeftIsToldTheHostLeft() {
        val host = OtherPhone(backend, "9123456780", "Ravi")
        val code = host.createRoom("g-ludo", "quick")
        host.joinChannel("g-ludo", code)
        val screen = Room.openGame("ludo")
        val lobby = Room.join(screen, code, "Asha")
        Room.await("both players in the lobby", { Room.texts(lobby) }) { Room.texts(lobby).containsAll(listOf("Ravi", "Asha")) }

        host.call("POST", "multiplayer/room/$code/leave", mapOf("game_id" to "g-ludo"))
        Room.await("the lobby to close") { Room.lobby(screen) == null && Room.modeSheet(screen) != null }
        assertEquals("The host left the room", ShadowToast.getTextOfLatestToast())
    }

    /** Leaving asks first; the host who leaves closes the room, and the mode sheet asks again. */
    @Test
    fun hostLeavesAndTheRoomCloses() {
        val screen = Room.openGame("ludo")
        val lobby = Room.create(screen, "Quick", "Asha")
        val code = screen.roomCode
        ComposeSemantics.click(lobby.requireView(), "leave-room")
        val confirm = Room.lastDialogView()
        confirm.findViewById<Button>(R.id.exitBtn)!!.performClick()
        Room.await("the room to close") { Room.lobby(screen) == null && Room.modeSheet(screen) != null }
        assertEquals(emptyList<String>(), backend.rooms.playersIn(code))
        assertEquals("", screen.roomCode)
    }
}
