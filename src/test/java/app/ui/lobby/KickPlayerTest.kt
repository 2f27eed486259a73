/*
 * Tests both sides of a kick. In the first, the app hosts and a second phone joins both the room
 * and its channel. The host taps the kick control on that player's card and confirms in the
 * dialog, and the kick must arrive as a channel message naming the player's socialId. In the
 * second, the second phone hosts and the app joins by code. A kick message sent to the app's
 * agoraUserId must then make it leave: a toast shows, the lobby closes, the backend keeps only the
 * host, the mode sheet returns and roomCode is cleared.
 */
package app.ui.lobby

import android.widget.TextView
import backend.TimepassBackend
import com.google.android.material.textfield.TextInputEditText
import com.syvalix.timepass.AppTestRunner
import com.syvalix.timepass.ComposeSemantics
import com.syvalix.timepass.R
import com.syvalix.timepass.SignIn
import com.syvalix.timepass.StartApp
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The host kicks a player from the lobby after confirming it; the room's channel tells
 * the kicked player, whose app leaves the room.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class KickPlayerTest {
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
    fun hostKicksAPlayerAfterConfirming() {
        val screen = Room.openGame("ludo")
        val lobby = Room.create(screen, "Quick", "Asha")
        // Read after creation, once the screen holds the new room's code.
        val code = screen.roomCode
        val other = OtherPhone(backend, "9123456780", "Ravi")
        other.joinRoom("g-ludo", code)
        other.joinChannel("g-ludo", code)
        // The middle lambda puts the lobby's texts and the channel members' ids and attributes
        // into the failure message.
        Room.await("Ravi in the lobby", { Room.texts(lobby) to screen.players.map { it.member.userId to it.attributes } }) { "Ravi" in Room.texts(lobby) }

        // The kick button sits on the other players' cards only (the host's own card has the mic).
        ComposeSemantics.click(lobby.requireView(), "toggle-mic")
        // The confirmation is read from the newest window the process has open.
        Room.await("the kick confirmation") { "Are you sure you want to kick Ravi?" in ComposeSemantics.texts(Room.lastDialogView()) }
        ComposeSemantics.click(Room.lastDialogView(), "Kick")
        // Matched as a substring of each message text, not by equality.
        Room.await("the kick message") { other.messages.any { "player-kicked:${other.socialId}" in it } }
    }

    /** The player the host kicks is told so, leaves the room and is asked again how to play. */
    @Test
    fun kickedPlayerLeavesTheRoom() {
        val host = OtherPhone(backend, "9123456780", "Ravi")
        val code = host.createRoom("g-ludo", "quick")
        host.joinChannel("g-ludo", code)
        val screen = Room.openGame("ludo")
        ComposeSemantics.click(Room.modeSheet(screen)!!.requireView(), "Join with code")
        Room.await("the code sheet") {
            screen.childFragmentManager.findFragmentByTag(JoinWithCodeBottomSheet::class.java.name)?.view != null
        }
        val sheet = screen.childFragmentManager.findFragmentByTag(JoinWithCodeBottomSheet::class.java.name)!!.requireView()
        sheet.findViewById<TextInputEditText>(R.id.roomCodeInput)!!.setText(code)
        sheet.findViewById<TextView>(R.id.joinRoomTv)!!.performClick()
        StartApp.settle(Duration.ofMillis(500))
        Room.enterName(screen, "Asha")
        Room.awaitLobby(screen)
        // Two entries in the screen's players list mean the app's channel sees the host as well as
        // itself.
        Room.await("the room's channel") { screen.players.size == 2 }

        // Sent in the JSON form OtherPhone.send builds, naming the app's own channel user.
        host.send("player-kicked:${screen.agoraUserId}")
        Room.await("the kick") { ShadowToast.getTextOfLatestToast() == "You have been kicked from the room" }
        Room.await("the room left") { Room.lobby(screen) == null && backend.rooms.playersIn(code) == listOf("Ravi") }
        assertTrue(Room.modeSheet(screen) != null)
        assertEquals("", screen.roomCode)
    }
}
