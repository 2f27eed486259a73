/*
 * Launches the app against a fresh TimepassBackend, waits for the home feed's Puzzle row and taps
 * its View all. It then checks that the fragment on top is an AllGamesFragment for cat-puzzle,
 * showing the title and one card per game. The base URL goes in as a system property before the
 * launch. The teardown closes the backend and clears that property, so no later test reaches a
 * closed server.
 */
package app.gamelist2

import backend.TimepassBackend
import com.syvalix.timepass.AppTestRunner
import com.syvalix.timepass.ComposeSemantics
import com.syvalix.timepass.StartApp
import com.syvalix.timepass.app.ui.activity.MainActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * "View all" on a category of the home feed opens that category's games, which page in from
 * the stand-in.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class AllGamesTest {
    /**
     * Started when the instance is built, and JUnit builds a new instance for each test, so every
     * test gets its own server.
     */
    private val backend = TimepassBackend().start()

    @After
    fun stop() {
        backend.close()
        System.clearProperty("timepass.baseUrl")
    }

    @Test
    fun viewAllListsTheCategorysGames() {
        System.setProperty("timepass.baseUrl", backend.baseUrl)
        val activity = StartApp.startFromLauncher() as MainActivity
        ComposeSemantics.awaitText(activity.window.decorView, "Puzzle")
        // The row enables its "View all" once it has laid out more games than fit.
        ComposeSemantics.settle(Duration.ofSeconds(1))
        // Only a row with more games than fit on the screen offers "View all": Puzzle's six.
        ComposeSemantics.click(activity.window.decorView, "View all")
        ComposeSemantics.settle(Duration.ofSeconds(2))
        // The category screen is pushed on top, so it is the last fragment in the activity's
        // manager; the cast fails if another screen opened.
        val screen = activity.supportFragmentManager.fragments.last() as AllGamesFragment
        assertEquals("cat-puzzle", screen.arguments!!.getString("categoryId"))
        assertTrue(ComposeSemantics.texts(screen.requireView()).contains("Puzzle"))
        // The category's six games, one card each, beside the top bar's back and view buttons.
        assertEquals(6 + 2, ComposeSemantics.unlabelledClickables(screen.requireView()).size)
    }
}
