package app.webview

import android.content.Intent
import backend.TimepassBackend
import com.syvalix.timepass.AppTestRunner
import com.syvalix.timepass.StartApp
import com.syvalix.timepass.clickText
import com.syvalix.timepass.composeTexts
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 12: the menu over a playing game lists share, like, exit and leaderboard; share hands the
 * game's name and link to the share sheet.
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
}
