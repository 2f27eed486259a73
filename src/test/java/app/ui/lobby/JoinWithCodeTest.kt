/*
 * Covers joining a room by its code. A second phone creates the room and joins its channel, then
 * the app walks the mode sheet, code sheet and name sheet into the lobby. Other tests check the
 * code sheet's back arrow and its title when the game's thumbnail is blank. They also check the
 * refusals: a five-character code on the sheet, and an unknown six-character code from the
 * backend. Each test gets a fresh backend and a signed-in user in signIn, and stop clears the base
 * URL property so no later test reaches a closed backend.
 */
package app.ui.lobby

import android.view.View
import android.widget.TextView
import backend.TimepassBackend
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.syvalix.timepass.AppTestRunner
import com.syvalix.timepass.ComposeSemantics
import com.syvalix.timepass.R
import com.syvalix.timepass.SignIn
import com.syvalix.timepass.StartApp
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * A friend (another phone) made a room and shares its code; the player joins it with the
 * code and their name, and the lobby shows both players.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class JoinWithCodeTest {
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
    fun joinsAFriendsRoomWithItsCode() {
        val host = OtherPhone(backend, "9123456780", "Ravi")
        val code = host.createRoom("g-ludo", "quick")
        // With the host in the channel, the app's channel has it as a member when the player
        // arrives.
        host.joinChannel("g-ludo", code)

        val screen = Room.openGame("ludo")
        val lobby = Room.join(screen, code, "Asha")
        // The middle lambda only adds the lobby's texts to the failure message; "Joined 2/4" is
        // the count of two players out of four.
        Room.await("both players in the lobby", { Room.texts(lobby) }) { Room.texts(lobby).containsAll(listOf("Ravi", "Asha", "Joined 2/4")) }
        // The backend lists the host first, then the player who joined.
        assertEquals(listOf("Ravi", "Asha"), backend.rooms.playersIn(code))
        assertEquals(false, screen.isGameHost)
    }

    /** The code sheet's back arrow goes back to the mode sheet. */
    @Test
    fun codeSheetsBackReturnsToTheModeSheet() {
        val screen = Room.openGame("ludo")
        ComposeSemantics.click(Room.modeSheet(screen)!!.requireView(), "Join with code")
        Room.await("the code sheet") { Room.codeSheet(screen)?.view != null }
        Room.codeSheet(screen)!!.requireView().findViewById<View>(R.id.btnBack)!!.performClick()
        Room.await("the mode sheet") { Room.codeSheet(screen) == null && Room.modeSheet(screen)?.view != null }
        assertTrue(ComposeSemantics.texts(Room.modeSheet(screen)!!.requireView()).containsAll(listOf("Join with code", "Create room")))
    }

    /** A game with an empty thumbnail: the code sheet still opens, with the game's name. */
    @Test
    fun codeSheetOpensForAGameWithoutAThumbnail() {
        @Suppress("UNCHECKED_CAST")
        (backend.games.getValue("g-ludo")["property"] as MutableMap<String, Any?>)["thumbnail"] = ""
        val screen = Room.openGame("ludo")
        ComposeSemantics.click(Room.modeSheet(screen)!!.requireView(), "Join with code")
        Room.await("the code sheet") { Room.codeSheet(screen)?.view != null }
        assertEquals("Ludo", Room.codeSheet(screen)!!.requireView().findViewById<TextView>(R.id.gameNameTv)!!.text.toString())
    }

    /** A code shorter than six characters is refused on the sheet; an unknown one by the backend. */
    @Test
    fun refusesAShortOrUnknownCode() {
        val screen = Room.openGame("ludo")
        // Five characters, one short of the six the sheet accepts.
        val sheet = Room.enterCode(screen, "12345")
        assertEquals("Enter a valid room code", sheet.requireView().findViewById<TextInputLayout>(R.id.roomCodeLayout)!!.error)
        // A refused code leaves the sheet added rather than dismissing it.
        assertTrue(sheet.isAdded)

        // Six digits pass the sheet's own check, so this code goes on to the backend, which does
        // not know it.
        sheet.requireView().findViewById<TextInputEditText>(R.id.roomCodeInput)!!.setText("999999")
        sheet.requireView().findViewById<TextView>(R.id.joinRoomTv)!!.performClick()
        StartApp.settle(Duration.ofMillis(500))
        // The backend's refusal only comes after the name sheet is answered.
        Room.enterName(screen, "Asha")
        Room.await("the backend's answer") { ShadowToast.getTextOfLatestToast() == "Room not found" }
        assertNull(Room.lobby(screen))
        // The name sheet's button stays clickable after the refusal.
        assertTrue(screen.bottomSheetDialog!!.findViewById<TextView>(R.id.actionButton)!!.isClickable)
    }
}
