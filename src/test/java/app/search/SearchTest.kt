/*
 * Launches the app on a local backend and opens search from the home screen. It then checks the
 * category chips, the count for a text query, and the empty state once a category is added to that
 * query. Every step settles or awaits a text before reading the semantics texts, because results
 * arrive asynchronously.
 */
package app.search

import backend.TimepassBackend
import com.syvalix.timepass.AppTestRunner
import com.syvalix.timepass.ComposeSemantics
import com.syvalix.timepass.StartApp
import com.syvalix.timepass.app.ui.activity.MainActivity
import java.time.Duration
import org.junit.After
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
        // Puzzle shows once the home feed has loaded, so the Search click lands on a ready screen.
        ComposeSemantics.awaitText(activity.window.decorView, "Puzzle")
        ComposeSemantics.click(activity.window.decorView, "Search")
        ComposeSemantics.settle(Duration.ofSeconds(2))
        // Search is opened on top, so it is the last fragment in the manager.
        val screen = activity.supportFragmentManager.fragments.last() as SearchFragment
        val view = screen.requireView()
        // The shown texts are passed as the failure message, so a failed check lists what was on
        // screen.
        assertTrue(ComposeSemantics.texts(view).toString(), ComposeSemantics.texts(view).containsAll(listOf("All", "Puzzle", "Board", "Arcade")))

        ComposeSemantics.type(view, "ku")
        ComposeSemantics.settle(Duration.ofSeconds(2))
        // Sudoku alone, as the title counts it.
        assertTrue(ComposeSemantics.texts(view).toString(), ComposeSemantics.texts(view).contains("All Games (1)"))

        ComposeSemantics.click(view, "Board")
        ComposeSemantics.settle(Duration.ofSeconds(2))
        // Board narrows the ku results to none. The empty-state text quotes the query and names
        // the category.
        assertTrue(ComposeSemantics.texts(view).contains("No games found for \"ku\" in Board"))
    }
}
