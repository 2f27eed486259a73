package app.ui.lobby

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import app.webview.GameFragment
import backend.TimepassBackend
import com.google.android.material.textfield.TextInputLayout
import com.syvalix.timepass.AppTestRunner
import com.syvalix.timepass.ComposeSemantics
import com.syvalix.timepass.R
import com.syvalix.timepass.SignIn
import com.syvalix.timepass.StartApp
import com.syvalix.timepass.app.ui.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import java.time.Duration
import org.robolectric.annotation.Config

/**
 * A multiplayer game asks how to play it (the mode sheet with the game's durations); the
 * player picks a duration, creates a room and gives the name (and avatar) they play under, and
 * the lobby opens on the new room's code.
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

    /**
     * Turning the phone with the mode sheet up keeps that one sheet, with the game's durations, and
     * its room is made as before.
     */
    @Test
    fun keepsTheModeSheetWhenThePhoneTurns() {
        Room.openGame("ludo").requireActivity().recreate()
        StartApp.settle(Duration.ofSeconds(2))
        val activity = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).filterIsInstance<MainActivity>().single()
        val screen = activity.supportFragmentManager.fragments.single { it is GameFragment } as GameFragment
        assertEquals(1, screen.childFragmentManager.fragments.count { it is GameModeBottomSheet })
        val modes = ComposeSemantics.texts(Room.modeSheet(screen)!!.requireView())
        assertTrue(modes.toString(), modes.containsAll(listOf("Select game mode", "Quick", "Classic", "Join with code", "Create room")))
        Room.create(screen, "Classic", "Asha")
        assertEquals(listOf("Asha"), backend.rooms.playersIn(screen.roomCode))
    }

    /** The name sheet's avatar opens the free avatars; the one picked is the player's on their card in the room. */
    @Test
    fun picksTheAvatarOfThePlayersCard() {
        val screen = Room.openGame("ludo")
        ComposeSemantics.click(Room.modeSheet(screen)!!.requireView(), "Create room")
        StartApp.settle(Duration.ofMillis(500))
        // The sheet drops a tap that follows another within 300 ms, as a person's would not.
        Thread.sleep(350)
        screen.bottomSheetDialog!!.findViewById<View>(R.id.avatarIv)!!.performClick()
        // The free avatars are a row that scrolls sideways, in a sheet of their own over the name sheet.
        fun avatars() = ComposeSemantics.nodes(Room.lastDialogView()).filter {
            SemanticsActions.OnClick in it.config && it.parent?.config?.contains(SemanticsProperties.HorizontalScrollAxisRange) == true
        }
        Room.await("the free avatars") { avatars().size > 1 }
        avatars()[1].config[SemanticsActions.OnClick].action!!.invoke()
        Room.enterName(screen, "Asha")

        val lobby = Room.awaitLobby(screen)
        // The card draws the avatar that the player's entry in the room's channel names.
        val card = { lobby.viewModel.roomParticipantsState.value.singleOrNull { it.attributes["name"] == "Asha" }?.attributes }
        Room.await("Asha's card", { card() }) { card()?.get("avatar") == backend.baseUrl + "avatars/free-2.png" }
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
