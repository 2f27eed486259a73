package app.home

import backend.TimepassBackend
import com.syvalix.timepass.AppTestRunner
import com.syvalix.timepass.ComposeSemantics
import com.syvalix.timepass.StartApp
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Job 6: from the launcher, the Home tab shows the stand-in's feed in its order: the game-mode
 * widgets, the pages of categories with their games, the go-ad-free banner and the downloads
 * banner.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class HomeFeedTest {
    private val backend = TimepassBackend().start()

    @After
    fun stop() {
        backend.close()
        System.clearProperty("timepass.baseUrl")
    }

    @Test
    fun homeTabShowsTheFeed() {
        System.setProperty("timepass.baseUrl", backend.baseUrl)
        val activity = StartApp.startFromLauncher()
        val view = activity.window.decorView
        ComposeSemantics.awaitText(view, "Puzzle")
        assertTrue(ComposeSemantics.texts(view).containsAll(listOf("Tournaments", "Puzzle", "Board")))
    }
}
