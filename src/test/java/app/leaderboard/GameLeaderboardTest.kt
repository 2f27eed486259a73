/*
 * Drives a game's leaderboard dialog against a local TimepassBackend. Before each test, point()
 * hands the backend's base URL to the app through the timepass.baseUrl system property.
 * openBoard() opens the 2048 game screen, walks its Menu to the leaderboard entry and returns the
 * dialog's view once an expected text has composed. The tests then read the dialog's Compose texts
 * in screen order. After each test, stop() closes the backend and clears the property.
 */
package app.leaderboard

import app.webview.PlayGame
import backend.TimepassBackend
import com.syvalix.timepass.AppTestRunner
import com.syvalix.timepass.ComposeSemantics
import com.syvalix.timepass.R
import com.syvalix.timepass.SignIn
import com.syvalix.timepass.StartApp
import com.syvalix.timepass.app.ui.activity.MainActivity
import com.syvalix.timepass.clickText
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * A game's leaderboard, opened from its game screen's menu, shows the scores posted for
 * the game, this week's on the weekly tab and all of them on the all-time tab, with the user's own
 * rank above each; signed out, the login prompt stands where the rank would.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class GameLeaderboardTest {
    /**
     * JUnit makes a new instance for every test, so each test gets its own freshly started
     * backend.
     */
    private val backend = TimepassBackend().start()
    private lateinit var activity: MainActivity

    @Before
    fun point() {
        System.setProperty("timepass.baseUrl", backend.baseUrl)
    }

    @After
    fun stop() {
        backend.close()
        System.clearProperty("timepass.baseUrl")
    }

    /** Opens 2048's leaderboard from its game screen's menu and returns its view once [text] shows. */
    private fun openBoard(text: (MainActivity) -> String): android.view.View {
        val game = PlayGame.open()
        activity = game.requireActivity() as MainActivity
        clickText(game.binding.controlsView, "Menu")
        // The Menu's entries compose after the click, so the entry is awaited; clicking before it
        // exists would find nothing to tap.
        ComposeSemantics.awaitText(game.binding.controlsView, activity.getString(R.string.leaderboard))
        clickText(game.binding.controlsView, activity.getString(R.string.leaderboard))
        // The dialog fragment is committed asynchronously. Without this settle the tag lookup
        // below returns null, and the cast throws.
        StartApp.settle(Duration.ofSeconds(2))
        val view = (activity.supportFragmentManager.findFragmentByTag("LEADERBOARD_FRAGMENT") as GameDialogFragment).requireView()
        // The expected text is a function of the activity because string resources need the
        // activity, which only exists once the game screen is open.
        ComposeSemantics.awaitText(view, text(activity))
        return view
    }

    @Test
    fun bothTabsShowThePostedScoresWithMyRank() {
        SignIn.newUser(backend)
        backend.postScore("9876543210", "g-2048", 9000)
        val view = openBoard { "player3210" }
        // Weekly, the first tab: this week's one score, the user's, in the rank above and the rows.
        var texts = ComposeSemantics.texts(view)
        // The name appears twice, once in the rank above the list and once as a row. Passing all
        // texts as the message shows the whole screen on failure.
        assertEquals(texts.toString(), 2, texts.count { it == "player3210" })
        assertFalse(texts.contains("ace_tiles"))

        // Switches to the all-time tab by its label.
        ComposeSemantics.click(view, activity.getString(R.string.all_time))
        ComposeSemantics.awaitText(view, "ace_tiles")
        texts = ComposeSemantics.texts(view)
        // All time: the data set's four players and the user, third with 9000.
        assertEquals(listOf("ace_tiles", "merge_queen", "player3210", "slidey", "newbie42"),
            texts.filter { it in setOf("ace_tiles", "merge_queen", "player3210", "slidey", "newbie42") }.drop(1))
        // The text just before that first name is the rank, and it should be 3. Only ace_tiles and
        // merge_queen are listed ahead of the user's 9000.
        assertEquals("3", texts[texts.indexOf("player3210") - 1])
    }

    @Test
    fun signedOutTheLoginPromptStandsForTheRank() {
        val view = openBoard { it.getString(R.string.login_for_leaderboard) }
        val texts = ComposeSemantics.texts(view)
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.login_for_leaderboard)))
        // Without "You" there is no rank row for a signed-out user.
        assertFalse(texts.contains("You"))
    }
}
