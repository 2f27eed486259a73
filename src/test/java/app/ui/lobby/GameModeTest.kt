package app.ui.lobby

import backend.TimepassBackend
import com.google.android.material.textfield.TextInputLayout
import com.syvalix.timepass.AppTestRunner
import com.syvalix.timepass.ComposeSemantics
import com.syvalix.timepass.R
import com.syvalix.timepass.SignIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * Job 21: a multiplayer game asks how to play it (the mode sheet with the game's durations); the
 * player picks a duration, creates a room and gives the name they play under, and the lobby
 * opens on the new room's code.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class GameModeTest {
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
    fun picksADurationAndNameAndCreatesTheRoom() {
        val screen = Room.openGame("ludo")
        val modes = ComposeSemantics.texts(Room.modeSheet(screen)!!.requireView())
        assertTrue(modes.toString(), modes.containsAll(listOf("Select game mode", "Quick", "Classic", "Join with code", "Create room")))

        val lobby = Room.create(screen, "Classic", "Asha")
        val code = screen.roomCode
        assertEquals(listOf("Asha"), backend.rooms.playersIn(code))
        assertEquals("classic", screen.duration)
        Room.await("the room's code in the lobby", { Room.texts(lobby) }) { "Code: $code" in Room.texts(lobby) }
        assertTrue(Room.texts(lobby).contains("Asha"))
    }

    /** A name shorter than three letters (spaces aside) is refused, and no room is made. */
    @Test
    fun refusesAShortName() {
        val screen = Room.openGame("ludo")
        val view = Room.modeSheet(screen)!!.requireView()
        ComposeSemantics.click(view, "Create room")
        com.syvalix.timepass.StartApp.settle(java.time.Duration.ofMillis(500))
        Room.enterName(screen, " Al ")
        val layout = screen.bottomSheetDialog!!.findViewById<TextInputLayout>(R.id.nameInputLayout)!!
        assertEquals("Invalid Name", layout.error)
        assertEquals("", screen.roomCode)
    }
}
