package app.search

import backend.TimepassBackend
import com.syvalix.timepass.AppTestRunner
import com.syvalix.timepass.ComposeSemantics
import com.syvalix.timepass.StartApp
import androidx.compose.ui.semantics.SemanticsProperties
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
 * The search icon of the home screen opens the search, whose categories and results come
 * from the stand-in; a query finds its games and a category narrows them.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class SearchTest {
    private val backend = TimepassBackend().start()

    @After
    fun stop() {
        backend.close()
        System.clearProperty("timepass.baseUrl")
    }

    @Test
    fun searchFindsGamesByNameAndCategory() {
        System.setProperty("timepass.baseUrl", backend.baseUrl)
        val activity = StartApp.startFromLauncher() as MainActivity
        ComposeSemantics.awaitText(activity.window.decorView, "Puzzle")
        ComposeSemantics.click(activity.window.decorView, "Search")
        ComposeSemantics.settle(Duration.ofSeconds(2))
        val screen = activity.supportFragmentManager.fragments.last() as SearchFragment
        val view = screen.requireView()
        assertTrue(ComposeSemantics.texts(view).toString(), ComposeSemantics.texts(view).containsAll(listOf("All", "Puzzle", "Board", "Arcade")))

        ComposeSemantics.type(view, "ku")
        ComposeSemantics.settle(Duration.ofSeconds(2))
        // Sudoku alone, as the title counts it.
        assertTrue(ComposeSemantics.texts(view).toString(), ComposeSemantics.texts(view).contains("All Games (1)"))

        ComposeSemantics.click(view, "Board")
        ComposeSemantics.settle(Duration.ofSeconds(2))
        assertTrue(ComposeSemantics.texts(view).contains("No games found for \"ku\" in Board"))
    }

    /** A query with more hits than a page lists them all. */
    @Test
    fun searchLoadsItsNextPage() {
        // Eleven games named Zeta, ten to a page.
        @Suppress("UNCHECKED_CAST")
        val games = backend.games as MutableMap<String, Map<String, Any?>>
        val sudoku = games.values.first { it["name"] == "Sudoku" }
        (1..11).forEach { games["g-zeta-$it"] = sudoku + mapOf("uuid" to "g-zeta-$it", "name" to "Zeta $it") }
        System.setProperty("timepass.baseUrl", backend.baseUrl)
        val activity = StartApp.startFromLauncher() as MainActivity
        ComposeSemantics.awaitText(activity.window.decorView, "Puzzle")
        ComposeSemantics.click(activity.window.decorView, "Search")
        ComposeSemantics.settle(Duration.ofSeconds(2))
        val view = (activity.supportFragmentManager.fragments.last() as SearchFragment).requireView()
        ComposeSemantics.type(view, "zeta")
        // The game cards: taps that show no text and, unlike the top bar's icons, are no buttons.
        val cards = { ComposeSemantics.unlabelledClickables(view).count { SemanticsProperties.Role !in it.config } }
        ComposeSemantics.settleUntil(30) { cards() == 11 }
        assertEquals(11, cards())
    }
}
