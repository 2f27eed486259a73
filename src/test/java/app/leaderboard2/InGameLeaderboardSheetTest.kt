/*
 * Opens the in-game top-3 sheet against a local TimepassBackend and reads its texts in screen
 * order. The backend is closed by use{} when the test ends, and the base URL property is set
 * before sign-in so that every request goes to it. The dialog's window is laid out by hand before
 * its texts are read.
 */
package app.leaderboard2

import app.webview.PlayGame
import backend.TimepassBackend
import com.syvalix.timepass.AppTestRunner
import com.syvalix.timepass.SignIn
import com.syvalix.timepass.StartApp
import com.syvalix.timepass.clickText
import com.syvalix.timepass.composeTexts
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * While a game plays, the player opens the top-3 sheet from the game's controls; the sheet
 * over the game shows the game's three best players and the player's own place, and Close takes it
 * away.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class InGameLeaderboardSheetTest {
    @Test
    fun showsTheTopThreeAndMyPlace(): Unit = TimepassBackend().start().use { backend ->
        System.setProperty("timepass.baseUrl", backend.baseUrl)
        SignIn.newUser(backend)
        val screen = PlayGame.open()
        clickText(screen.binding.controlsView, "Tournament leaderboard")
        StartApp.settle(Duration.ofSeconds(2))

        // The sheet is the most recently shown dialog. Its decor view is the root that holds the
        // Compose content.
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        // Robolectric lays out no dialog window by itself; the list's rows are made as it lays out.
        layOut(sheet)
        // Place, name, score and coins of each top-3 row, then the player's own row: fifth, behind four scores.
        assertEquals(listOf("Tournament leaderboard", "1", "ace_tiles", "20480", "0", "2", "merge_queen", "16384", "0",
            "3", "slidey", "8192", "0", "Close", "5", "player3210", "0", "0"), composeTexts(sheet))
        // The close is judged by the screen's leaderboardVisible state, not by the dialog's
        // window.
        clickText(sheet, "Close")
        StartApp.settle(Duration.ofSeconds(1))
        assertFalse(screen.leaderboardVisible.value)
        System.clearProperty("timepass.baseUrl")
    }

    @OptIn(androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun layOut(view: View) {
        // Only Compose roots are measured and laid out here. The recursion walks every ViewGroup,
        // so a ComposeView nested anywhere in the window is reached.
        if (view is RootForTest) view.measureAndLayoutForTest()
        if (view is ViewGroup) (0 until view.childCount).forEach { layOut(view.getChildAt(it)) }
    }
}
