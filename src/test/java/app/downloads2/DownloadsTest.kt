package app.downloads2

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.ui.semantics.SemanticsActions
import app.webview.GameFragment
import backend.TimepassBackend
import com.syvalix.timepass.AppTestRunner
import com.syvalix.timepass.ComposeSemantics
import com.syvalix.timepass.MainApplication
import com.syvalix.timepass.StartApp
import com.syvalix.timepass.app.ui.activity.MainActivity
import fileutils.getVersionDir
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Jobs 24 and 25: the home feed's Offline card opens the downloads screen, which lists the games
 * that can be downloaded; a game's download button stores its files, and the downloaded game then
 * opens in the game screen.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class DownloadsTest {
    private val backend = TimepassBackend().start()

    @After
    fun stop() {
        backend.close()
        System.clearProperty("timepass.baseUrl")
    }

    @Test
    fun offlineCardListsDownloadableGamesAndDownloadsOne() {
        System.setProperty("timepass.baseUrl", backend.baseUrl)
        // The device is online over Wi-Fi, the only transports the screen counts besides cellular.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val wifi = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        val activity = StartApp.startFromLauncher() as MainActivity
        ComposeSemantics.awaitText(activity.window.decorView, "Offline")
        ComposeSemantics.click(activity.window.decorView, "Offline")
        ComposeSemantics.settle(Duration.ofSeconds(1))
        val view = (activity.supportFragmentManager.fragments.last() as DownloadsFragment).requireView()
        ComposeSemantics.awaitText(view, "Merge")
        assertTrue(ComposeSemantics.texts(view).containsAll(listOf("2048", "Sudoku", "Chess", "Memory", "Merge")))

        // The first row's download button: 2048's.
        ComposeSemantics.unlabelledClickables(view).first().config[SemanticsActions.OnClick].action!!.invoke()
        val page = File((activity.application as MainApplication).getVersionDir("g-2048", "1"), "index.html")
        repeat(50) { if (!page.exists()) ComposeSemantics.settle(Duration.ofMillis(200)) }
        assertTrue(page.readText().contains("2048"))

        ComposeSemantics.click(view, "2048")
        ComposeSemantics.settle(Duration.ofSeconds(1))
        val game = activity.supportFragmentManager.fragments.last() as GameFragment
        game.contentRepository.getLocalServer().stop()
    }
}
