/*
 * Opens a game through PlayGame, opens its in-game menu inside the controls view and checks what
 * the menu items do. Each test starts its own backend inside use, so the backend closes when the
 * block ends, even on failure. The report test starts signed out through AuthFragmentTest, and its
 * finally block unpauses the choreographer and resets WorkManager's static state for later tests.
 * Menus are checked as the controls' texts in order, which include an empty entry between the
 * title and Share.
 */
package app.webview

import android.content.Intent
import androidx.work.impl.WorkManagerImpl
import app.belbezo.ui.DorreRaDialogFragment
import backend.TimepassBackend
import com.syvalix.timepass.AppTestRunner
import com.syvalix.timepass.ComposeSemantics
import com.syvalix.timepass.SignIn
import com.syvalix.timepass.StartApp
import com.syvalix.timepass.app.ui.fragment.auth.AuthFragment
import com.syvalix.timepass.app.ui.fragment.auth.AuthFragmentTest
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
 * The menu over a playing game lists share, like, exit and leaderboard (and for a meme game
 * its report and delete); share hands the game's name and link to the share sheet, report opens the
 * report sheet.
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
        // The texts come in display order, so the assertion also fixes the items' order.
        assertEquals(listOf("2048", "", "Share", "Like", "Exit game", "Leaderboard"), composeTexts(controls))

        clickText(controls, "Share")
        // Share starts a chooser, which appears as the next activity the shadow recorded.
        val chooser = shadowOf(screen.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The shared text is the game's name, a space, then its link.
        assertEquals("2048 https://arcade.example/2048", send.getStringExtra(Intent.EXTRA_TEXT))
        System.clearProperty("timepass.baseUrl")
    }

    /**
     * A meme game's menu also reports it, behind the sign-in that names what it is for; once
     * the guest has signed in, the report sheet opens, and a reason too short to tell anything is
     * refused with the sheet's message and not sent.
     */
    @Test
    fun reportingAMemeGameSignsTheGuestInAndAsksForAReason(): Unit = TimepassBackend().start().use { backend ->
        // The sign-in screen's background scrolls forever; frames then come only as the clock moves.
        val activity = AuthFragmentTest.startSignedOut(backend)
        // The try covers every step, so the cleanup below runs whether the test passes or fails.
        try {
            // The signed-out activity is passed in, so the game opens in it and not in a fresh
            // start.
            val screen = PlayGame.openMeme("m-boss-run", activity)
            val controls = screen.binding.controlsView
            clickText(controls, "Menu")
            StartApp.settle(Duration.ofSeconds(1))
            assertEquals(listOf("Boss Run", "", "Share", "Like", "Exit game", "Leaderboard", "Report", "Delete"), composeTexts(controls))

            clickText(controls, "Report")
            StartApp.settle(Duration.ofSeconds(1))
            // The sign-in fragment is found by its class-name tag; its LOGIN_MESSAGE_KEY argument
            // carries the message naming the action that needs sign-in.
            val signIn = activity.supportFragmentManager.findFragmentByTag(AuthFragment::class.java.name) as AuthFragment
            assertEquals("To report Meme game", signIn.requireArguments().getString("LOGIN_MESSAGE_KEY"))
            AuthFragmentTest.signIn(activity, backend, "9876543210")

            // After sign-in, the report sheet opens on its own, so the test waits for its view
            // instead of clicking Report again.
            AuthFragmentTest.settleUntil { activity.supportFragmentManager.findFragmentByTag(DorreRaDialogFragment::class.java.name)?.view != null }
            val sheet = activity.supportFragmentManager.findFragmentByTag(DorreRaDialogFragment::class.java.name)!!.requireView()
            ComposeSemantics.type(sheet, "  bad  ")
            ComposeSemantics.settle(Duration.ofMillis(500))
            ComposeSemantics.click(sheet, "Submit")
            ComposeSemantics.settle(Duration.ofSeconds(1))
            // The refusal shows as a toast, and the empty report list proves nothing reached the
            // backend.
            assertEquals("Can you please elaborate more?", ShadowToast.getTextOfLatestToast())
            assertTrue(backend.memeReports.isEmpty())
        } finally {
            // Later tests need frames to come on their own again.
            ShadowChoreographer.setPaused(false)
            System.clearProperty("timepass.baseUrl")
            // As after AuthFragmentTest: the sign-in's WorkManager stays bound to this application.
            WorkManagerImpl.setDelegate(null)
            // Clears the static default instance by reflection, so that with the delegate reset,
            // no static path leads back to the old WorkManager.
            WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        }
    }

    /**
     * Deleting a meme game: only the player who made a meme game may delete it; another's stays
     * on the server, and its delete sheet says that something went wrong.
     */
    @Test
    fun anotherPlayersMemeGameIsNotDeleted(): Unit = TimepassBackend().start().use { backend ->
        System.setProperty("timepass.baseUrl", backend.baseUrl)
        // A fresh account that did not make the game, so the server refuses its delete.
        SignIn.newUser(backend)
        val screen = PlayGame.openMeme("m-boss-run")
        val controls = screen.binding.controlsView
        clickText(controls, "Menu")
        StartApp.settle(Duration.ofSeconds(1))
        clickText(controls, "Delete")
        StartApp.settle(Duration.ofSeconds(1))
        // A local function looks the sheet up again on each call, because the sheet is removed
        // after the delete.
        fun sheet() = screen.parentFragmentManager.findFragmentByTag("DELETE_GAME_SHEET")
        assertTrue(composeTexts(sheet()!!.requireView()).contains("Delete this meme game?"))

        clickText(sheet()!!.requireView(), "Delete")
        StartApp.settle(Duration.ofSeconds(2))
        assertEquals("Something went wrong, please try again", ShadowToast.getTextOfLatestToast())
        assertNull(sheet())
        // The game's address still answers 200 after the refused delete, so the game remains on
        // the server.
        assertEquals(200, (URL(backend.baseUrl + "game/meme/m-boss-run").openConnection() as HttpURLConnection).responseCode)
        System.clearProperty("timepass.baseUrl")
    }
}
