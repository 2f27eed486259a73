/*
 * Runs the lobby from both seats. As host, the app waits until a second phone has joined the room
 * and its channel. Starting then closes the lobby, sends game-started on the channel and loads the
 * game's page with the room and player in its query; starting alone only shows a toast. As joiner,
 * the app buys voice chat, and when the host leaves through the backend's API the app leaves the
 * lobby and the voice channel and clears its room code.
 */
package app.ui.lobby

import android.Manifest
import android.widget.Button
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.coins.ConsumeCoinsFragment
import app.webview.GameFragment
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The host waits in the lobby until a second player (another phone) joins, then starts
 * the game: the other player is told and the game's page loads for the room; or the host leaves,
 * which closes the room, and the players left are told and leave it.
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
        // The message list doubles as the failure text.
        assertTrue(other.messages.toString(), other.messages.any { "game-started" in it })
        val url = shadowOf(screen.binding.webView).lastLoadedUrl
        // For example, with code 123456 and agoraUserId u1, the URL is the backend's base URL
        // followed by games/ludo/?roomId=123456&playerId=u1&show_ads=true.
        assertEquals(backend.baseUrl + "games/ludo/?roomId=$code&playerId=${screen.agoraUserId}&show_ads=true", url)
    }

    /** With fewer players than the game needs, start only says so. */
    @Test
    fun startNeedsTheGamesLeastPlayers() {
        val screen = Room.openGame("ludo")
        val lobby = Room.create(screen, "Quick", "Asha")
        ComposeSemantics.click(lobby.requireView(), "Start game")
        // Checked at once, with no await: the refusal is a toast, the lobby stays and the game
        // does not start.
        assertEquals("At least 2 players are needed to start", ShadowToast.getTextOfLatestToast())
        assertTrue(Room.lobby(screen) != null)
        assertFalse(screen.isGameStarted)
    }

    /**
     * The host (another phone) leaves: the player left in the room is told so and leaves its
     * lobby, the room and its voice channel (the host hears them go); the game screen's mic goes.
     */
    @Test
    fun thePlayerLeftIsToldTheHostLeft() {
        // Granted up front so the app's record-audio permission check passes when voice chat
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val host = OtherPhone(backend, "9123456780", "Ravi")
        val code = host.createRoom("g-ludo", "quick")
        host.joinChannel("g-ludo", code)
        // In the voice channel, the host hears the player join and later leave, as voiceEvents
        // records.
        host.joinVoice("g-ludo", code)
        val screen = Room.openGame("ludo")
        val lobby = Room.join(screen, code, "Asha")
        Room.await("both players in the lobby", { Room.texts(lobby) }) { Room.texts(lobby).containsAll(listOf("Ravi", "Asha")) }
        // Voice chat, bought with coins.
        ComposeSemantics.click(lobby.requireView(), "Mic is off")
        // A lambda, so each use looks the sheet up again by its tag rather than keeping a fragment
        // that may be gone.
        val sheet = { screen.requireActivity().supportFragmentManager.findFragmentByTag("CONSUME_COIN_FRAGMENT") as ConsumeCoinsFragment? }
        Room.await("the coins sheet") { sheet()?.placeholderLabel != null }
        Room.await("the price") { sheet()!!.binding.tvConsumptionDescription.text.contains("20 coins") }
        sheet()!!.binding.llConsumeCoins.performClick()
        Room.await("the voice channel", { host.voiceEvents }) { "joined" in host.voiceEvents && gameMicShown(screen) }

        // The host leaves through the backend's API only, sending nothing on the channel itself.
        host.call("POST", "multiplayer/room/$code/leave", mapOf("game_id" to "g-ludo"))
        Room.await("the lobby to close") { Room.lobby(screen) == null && Room.modeSheet(screen) != null }
        assertEquals("The host left the room", ShadowToast.getTextOfLatestToast())
        // "left" comes from the host's voice handler when the player goes offline, and the game
        // screen's mic control must be gone too.
        Room.await("the voice channel left", { host.voiceEvents }) { "left" in host.voiceEvents && !gameMicShown(screen) }
        assertEquals("", screen.roomCode)
    }

    /**
     * ContentDescription is a list of strings, so this checks for an exact "game-mic" entry; a
     * node without one gives an empty list.
     */
    private fun gameMicShown(screen: GameFragment) = ComposeSemantics.nodes(screen.binding.controlsView).any {
        "game-mic" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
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
        // The host leaving empties the room's player list in the backend.
        assertEquals(emptyList<String>(), backend.rooms.playersIn(code))
        assertEquals("", screen.roomCode)
    }
}
