package app.downloads2

import android.net.ConnectivityManager
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import app.webview.GameFragment
import backend.TimepassBackend
import com.syvalix.timepass.AppTestRunner
import com.syvalix.timepass.ComposeSemantics
import com.syvalix.timepass.MainApplication
import com.syvalix.timepass.StartApp
import com.syvalix.timepass.app.ui.activity.MainActivity
import fileutils.getGameDir
import fileutils.getVersionDir
import java.io.File
import java.net.URL
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The downloads: the home feed's Offline card opens the downloads screen, where
 * each downloadable game downloads its files and then stands in the Downloaded tab, plays from its
 * files with the device offline, and can be deleted (or kept) from its sheet; offline, a game that
 * is not downloaded offers the downloads instead of opening.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class DownloadsTest {
    private val backend = TimepassBackend().start()
    private val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
    private val downloadable = listOf("2048", "Sudoku", "Chess", "Memory", "Merge")

    @Before
    fun online() {
        System.setProperty("timepass.baseUrl", backend.baseUrl)
        // The device is online over Wi-Fi, the only transports the screens count besides cellular.
        StartApp.onWifi()
    }

    @After
    fun stop() {
        backend.close()
        System.clearProperty("timepass.baseUrl")
    }

    /** The device loses its network, as the app's network callback hears it. */
    private fun goOffline() {
        val network = connectivity.activeNetwork!!
        shadowOf(connectivity).setActiveNetworkInfo(null)
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(network) }
        ComposeSemantics.settle(Duration.ofMillis(500))
    }

    /** From the app's start, the home feed's Offline card, up to the downloads screen's view. */
    private fun openDownloads(activity: MainActivity): View {
        ComposeSemantics.awaitText(activity.window.decorView, "Offline")
        ComposeSemantics.click(activity.window.decorView, "Offline")
        ComposeSemantics.settle(Duration.ofSeconds(1))
        val view = (activity.supportFragmentManager.fragments.last() as DownloadsFragment).requireView()
        ComposeSemantics.awaitText(view, "Merge")
        return view
    }

    private fun page(activity: MainActivity, uuid: String) = File((activity.application as MainApplication).getVersionDir(uuid, "1"), "index.html")

    private fun awaitFiles(vararg pages: File) {
        repeat(100) { if (!pages.all(File::exists)) ComposeSemantics.settle(Duration.ofMillis(200)) }
        assertTrue(pages.all(File::exists))
    }

    /** Taps the first button without a label (a row's download or delete) under [view]. */
    private fun tapRowButton(view: View) =
        ComposeSemantics.unlabelledClickables(view).first().config[SemanticsActions.OnClick].action!!.invoke()

    @Test
    fun downloadsEveryGameAndPlaysOneOfflineFromItsFiles() {
        val activity = StartApp.startFromLauncher() as MainActivity
        val view = openDownloads(activity)
        assertTrue(ComposeSemantics.texts(view).containsAll(downloadable))

        // Every row's download button (the All tab's only buttons without a label).
        ComposeSemantics.unlabelledClickables(view).forEach { it.config[SemanticsActions.OnClick].action!!.invoke() }
        awaitFiles(*listOf("g-2048", "g-sudoku", "g-chess", "g-memory", "g-merge").map { page(activity, it) }.toTypedArray())
        assertTrue(page(activity, "g-2048").readText().contains("2048"))

        ComposeSemantics.click(view, "Downloaded")
        ComposeSemantics.settle(Duration.ofSeconds(1))
        // The Downloaded tab's list comes from the database, late on a busy machine.
        ComposeSemantics.settleUntil { ComposeSemantics.texts(view).containsAll(downloadable) }
        assertTrue(ComposeSemantics.texts(view).containsAll(downloadable))

        goOffline()
        ComposeSemantics.click(view, "2048")
        ComposeSemantics.settleUntil { activity.supportFragmentManager.fragments.last() is GameFragment }
        val game = activity.supportFragmentManager.fragments.last() as GameFragment
        val url = shadowOf(game.binding.webView).lastLoadedUrl
        assertTrue(url, url.startsWith(game.contentRepository.getServerUrl()))
        assertTrue(URL(url).readText().contains("2048"))
        game.contentRepository.getLocalServer().stop()
    }

    /** The All tab goes on past the server's first page of ten downloadable games. */
    @Test
    fun allTabShowsTheGamesOfTheNextPage() {
        // Six more downloadable games make eleven: the eleventh is on the server's second page.
        @Suppress("UNCHECKED_CAST")
        val games = backend.games as MutableMap<String, Map<String, Any?>>
        val game = games.getValue("g-2048")
        (1..6).forEach { n -> games["g-more-$n"] = game + mapOf("uuid" to "g-more-$n", "property" to (game["property"] as Map<*, *>) + ("name" to "More $n")) }
        val activity = StartApp.startFromLauncher() as MainActivity
        val view = openDownloads(activity)

        // Scrolled down to its end, the list shows the second page's game.
        ComposeSemantics.settleUntil {
            val list = ComposeSemantics.nodes(view).first { SemanticsProperties.VerticalScrollAxisRange in it.config }
            list.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 2000f)
            "More 6" in ComposeSemantics.texts(view)
        }
        assertTrue(ComposeSemantics.texts(view).contains("More 6"))
    }

    /** Keep leaves a downloaded game as it is; Delete takes it off the list and removes its files. */
    @Test
    fun keepsThenDeletesADownloadedGame() {
        val activity = StartApp.startFromLauncher() as MainActivity
        val view = openDownloads(activity)
        // Chess, the third row: its download button.
        ComposeSemantics.unlabelledClickables(view)[2].config[SemanticsActions.OnClick].action!!.invoke()
        awaitFiles(page(activity, "g-chess"))
        ComposeSemantics.click(view, "Downloaded")
        ComposeSemantics.settle(Duration.ofSeconds(1))
        ComposeSemantics.awaitText(view, "Chess")
        // Only the Downloaded tab shows now, with its one game.
        assertFalse(ComposeSemantics.texts(view).contains("Sudoku"))

        fun sheet() = activity.supportFragmentManager.findFragmentByTag("DELETE_GAME_SHEET") as DeleteGameSheet?
        tapRowButton(view)
        ComposeSemantics.settle(Duration.ofSeconds(1))
        ComposeSemantics.awaitText(sheet()!!.requireView(), "Delete this downloaded game?")
        ComposeSemantics.click(sheet()!!.requireView(), "Keep")
        ComposeSemantics.settle(Duration.ofSeconds(1))
        assertNull(sheet())
        assertTrue(ComposeSemantics.texts(view).contains("Chess"))
        assertTrue(page(activity, "g-chess").exists())

        tapRowButton(view)
        ComposeSemantics.settle(Duration.ofSeconds(1))
        ComposeSemantics.click(sheet()!!.requireView(), "Delete")
        ComposeSemantics.awaitText(view, "No downloads yet")
        assertNull(sheet())
        assertFalse(ComposeSemantics.texts(view).contains("Chess"))
        assertFalse((activity.application as MainApplication).getGameDir("g-chess").exists())
    }

    /** Offline, a game of the home feed that is not downloaded offers the downloads, which it opens. */
    @Test
    fun offlineGameOffersTheDownloads() {
        val activity = StartApp.startFromLauncher() as MainActivity
        val home = activity.window.decorView
        ComposeSemantics.awaitText(home, "Puzzle")
        goOffline()

        // The Puzzle row's first game card (2048): the nearest card below the row's title.
        val nodes = ComposeSemantics.nodes(home)
        val title = nodes.first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Puzzle" } }
        val card = ComposeSemantics.unlabelledClickables(home).filter { it.boundsInRoot.top >= title.boundsInRoot.bottom }
            .minWith(compareBy({ it.boundsInRoot.top }, { it.boundsInRoot.left }))
        card.config[SemanticsActions.OnClick].action!!.invoke()
        ComposeSemantics.settle(Duration.ofSeconds(1))

        val offer = activity.supportFragmentManager.findFragmentByTag("DOWNLOAD_OFFLINE_GAMES_SHEET") as DialogFragment
        ComposeSemantics.awaitText(offer.requireView(), "Download games and play them without internet")
        assertFalse(activity.supportFragmentManager.fragments.any { it is GameFragment })
        ComposeSemantics.click(offer.requireView(), "Go to downloads")
        ComposeSemantics.settle(Duration.ofSeconds(1))
        assertTrue(activity.supportFragmentManager.fragments.last() is DownloadsFragment)
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("DOWNLOAD_OFFLINE_GAMES_SHEET"))
    }
}
