/*
 * Opens the 2048 game twice: once from the network and once from files written into the app's
 * version directory. Both tests set the base URL, start from the launcher, fetch the game by slug
 * through the base view model and pass its Gson form to showGameFragment. The web view's last
 * loaded URL, read through its shadow, shows where the page came from. The first test then leaves
 * through the exit dialog. The second stops the app's local server in a finally block so that the
 * server does not outlive the test.
 */
package app.webview

import backend.TimepassBackend
import com.google.gson.Gson
import com.syvalix.timepass.AppTestRunner
import com.syvalix.timepass.R
import com.syvalix.timepass.StartApp
import com.syvalix.timepass.app.ui.activity.MainActivity
import com.syvalix.timepass.MainApplication
import fileutils.getVersionDir
import java.io.File
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * From the app's start, a game opens through the navigation provider in the game
 * screen, whose web view loads the game's page from the stand-in backend; back asks through the
 * exit dialog, and its Exit leaves the game for the home screen.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class GameFragmentTest {
    private val backend = TimepassBackend().start()

    @After
    fun stop() {
        backend.close()
        System.clearProperty("timepass.baseUrl")
    }

    @Test
    fun gameOpensItsPageAndExitsThroughTheDialog() {
        System.setProperty("timepass.baseUrl", backend.baseUrl)
        val activity = StartApp.startFromLauncher() as MainActivity
        // getGameBySlug suspends, so it runs blocking on the test thread; !! fails if no game has
        // that slug.
        val game = runBlocking { activity.baseViewModel.getGameBySlug("2048") }!!
        // The game travels to the fragment as JSON under gameJsonObject; the second test passes
        // only that key.
        activity.navigationProvider.showGameFragment(
            R.id.fragment_container,
            hashMapOf("gameJsonObject" to Gson().toJson(game), "gameFrom" to "Search", "SEGMENT_NAME" to "Search")
        )
        StartApp.settle(Duration.ofSeconds(1))
        val fragments = activity.supportFragmentManager
        val screen = fragments.fragments.single { it is GameFragment } as GameFragment

        val url = shadowOf(screen.binding.webView).lastLoadedUrl
        assertEquals(backend.baseUrl + "games/2048/", url)
        // readText fetches the page over HTTP, which checks the served content and not only the
        // address.
        assertTrue(URL(url).readText().contains("<h1>2048</h1>"))

        // Back goes through the dispatcher, where the game screen shows its exit dialog instead of
        // leaving.
        activity.onBackPressedDispatcher.onBackPressed()
        StartApp.settle(Duration.ofMillis(500))
        val dialog = fragments.findFragmentByTag(GameFragment.EXIT_DIALOG_TAG) as GameDialogFragment
        assertTrue(dialog.isVisible)

        // Calls the dialog's exit handler directly instead of clicking its button.
        dialog.onGameExitClick()
        StartApp.settle(Duration.ofMillis(500))
        assertTrue(fragments.fragments.none { it is GameFragment || it is GameDialogFragment })
        // The tag lookup also shows the dialog was removed, not only hidden.
        assertNull(fragments.findFragmentByTag(GameFragment.EXIT_DIALOG_TAG))
    }

    /** A downloaded game plays from the app's own file server, which starts for it. */
    @Test
    fun downloadedGamePlaysFromTheLocalServer() {
        System.setProperty("timepass.baseUrl", backend.baseUrl)
        val activity = StartApp.startFromLauncher() as MainActivity
        val game = runBlocking { activity.baseViewModel.getGameBySlug("2048") }!!
        // The directory is keyed by the game's uuid and version; !! fails if either is missing.
        val dir = (activity.application as MainApplication).getVersionDir(game.uuid!!, game.version!!)
        // index.html is written before the game opens, so the game screen finds a downloaded copy
        // and serves it locally.
        File(dir.apply { mkdirs() }, "index.html").writeText("<h1>2048 offline</h1>")
        activity.navigationProvider.showGameFragment(R.id.fragment_container, hashMapOf("gameJsonObject" to Gson().toJson(game)))
        StartApp.settle(Duration.ofSeconds(1))
        val screen = activity.supportFragmentManager.fragments.single { it is GameFragment } as GameFragment
        try {
            val url = shadowOf(screen.binding.webView).lastLoadedUrl
            // The expected URL starts from the local server's own base, and readText shows that
            // server returns the written file unchanged.
            assertEquals(screen.contentRepository.getServerUrl() + "/g-2048/1/index.html", url)
            assertEquals("<h1>2048 offline</h1>", URL(url).readText())
        } finally {
            // Runs even when an assertion fails, so the server does not keep running into later
            // tests.
            screen.contentRepository.getLocalServer().stop()
        }
    }
}
