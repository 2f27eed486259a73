package app.webview

import android.content.Intent
import backend.TimepassBackend
import com.syvalix.timepass.AppTestRunner
import com.syvalix.timepass.SignIn
import com.syvalix.timepass.StartApp
import com.syvalix.timepass.app.ui.fragment.auth.AuthFragment
import com.syvalix.timepass.clickText
import com.syvalix.timepass.composeTexts
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast

/**
 * Job 12: the menu over a playing game lists share, like, exit and leaderboard (and for a meme game
 * its report and delete); share hands the game's name and link to the share sheet.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class InGameMenuTest {
    @Test
    fun sharesTheGameFromTheMenu(): Unit = TimepassBackend().start().use { backend ->
        System.setProperty("timepass.baseUrl", backend.baseUrl)
        val screen = PlayGame.open()
        val controls = screen.binding.controlsView
        clickText(controls, "Menu")
        StartApp.settle(Duration.ofSeconds(1))
        assertEquals(listOf("2048", "", "Share", "Like", "Exit game", "Leaderboard"), composeTexts(controls))

        clickText(controls, "Share")
        val chooser = shadowOf(screen.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("2048 https://timepass.games/game/2048", send.getStringExtra(Intent.EXTRA_TEXT))
        System.clearProperty("timepass.baseUrl")
    }

    /** Job 12: a meme game's menu also reports it, behind the sign-in that names what it is for. */
    @Test
    fun reportingAMemeGameAsksAGuestToSignIn(): Unit = TimepassBackend().start().use { backend ->
        System.setProperty("timepass.baseUrl", backend.baseUrl)
        val screen = PlayGame.openMeme("m-boss-run")
        val controls = screen.binding.controlsView
        clickText(controls, "Menu")
        StartApp.settle(Duration.ofSeconds(1))
        assertEquals(listOf("Boss Run", "", "Share", "Like", "Exit game", "Leaderboard", "Report", "Delete"), composeTexts(controls))

        // The sign-in screen's background scrolls forever; frames then come only as the clock moves.
        ShadowChoreographer.setPaused(true)
        try {
            clickText(controls, "Report")
            StartApp.settle(Duration.ofSeconds(1))
            val signIn = screen.parentFragmentManager.findFragmentByTag(AuthFragment::class.java.name) as AuthFragment
            assertEquals("To report Meme game", signIn.requireArguments().getString("LOGIN_MESSAGE_KEY"))
            // Closed before the frames run freely again, so that no frame of its endless
            // background is left waiting when the test ends.
            signIn.dismiss()
            StartApp.settle(Duration.ofSeconds(1))
        } finally {
            ShadowChoreographer.setPaused(false)
            System.clearProperty("timepass.baseUrl")
        }
    }

    /**
     * Job 26 for a meme game: only the player who made a meme game may delete it; another's stays
     * on the server, and its delete sheet says that something went wrong.
     */
    @Test
    fun anotherPlayersMemeGameIsNotDeleted(): Unit = TimepassBackend().start().use { backend ->
        System.setProperty("timepass.baseUrl", backend.baseUrl)
        SignIn.newUser(backend)
        val screen = PlayGame.openMeme("m-boss-run")
        val controls = screen.binding.controlsView
        clickText(controls, "Menu")
        StartApp.settle(Duration.ofSeconds(1))
        clickText(controls, "Delete")
        StartApp.settle(Duration.ofSeconds(1))
        fun sheet() = screen.parentFragmentManager.findFragmentByTag("DELETE_GAME_SHEET")
        assertTrue(composeTexts(sheet()!!.requireView()).contains("Delete this meme game?"))

        clickText(sheet()!!.requireView(), "Delete")
        StartApp.settle(Duration.ofSeconds(2))
        assertEquals("Something went wrong, please try again", ShadowToast.getTextOfLatestToast())
        assertNull(sheet())
        assertEquals(200, (URL(backend.baseUrl + "game/meme/m-boss-run").openConnection() as HttpURLConnection).responseCode)
        System.clearProperty("timepass.baseUrl")
    }
}
