/*
 * Drives the whole app under Robolectric against a local backend. Each test signs in a fresh user
 * and starts MainActivity from the launcher. It then switches to the third tab with a synthetic
 * touch and waits for the meme categories before making assertions on Compose semantics text. The
 * tests cover the category listing, the View all screen, liking a game, and reporting a game from
 * its in-game menu. The report test checks what the backend recorded as well as what the screen
 * shows.
 */
package app.belbezo.ui

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import app.dialogs.HomeFragment
import app.dialogs.MenuTabProvider
import app.webview.GameFragment
import backend.TimepassBackend
import com.syvalix.timepass.AppTestRunner
import com.syvalix.timepass.ComposeSemantics
import com.syvalix.timepass.SignIn
import com.syvalix.timepass.StartApp
import com.syvalix.timepass.app.ui.activity.MainActivity
import com.syvalix.timepass.app.ui.fragment.auth.AuthFragmentTest.Companion.settleUntil
import com.syvalix.timepass.clickText
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * With Remote Config's meme flag on, a signed-in user opens the Memes tab of
 * the running app and sees the meme categories with their games; "View all" opens a category with
 * all its games; the heart likes a meme game, which the row then counts; a meme game opened from
 * its card is reported.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class BelbeZoFragmentTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own backend, which stop()
     * closes.
     */
    private val backend = TimepassBackend().start()
    private lateinit var activity: MainActivity

    @Before
    fun openMemesTab() {
        // Set before the app starts, so that anything reading the property at start sees it;
        // stop() clears it.
        System.setProperty("timepass.baseUrl", backend.baseUrl)
        // Published on Remote Config's console: the app's fetch at start turns the Memes tab on.
        backend.remoteConfig.parameters["enable_meme_game"] = "true"
        SignIn.newUser(backend)
        activity = StartApp.startFromLauncher() as MainActivity
        StartApp.awaitMemesTab(activity)
        tap(home().binding.mainTabLayout, index = 2, of = MenuTabProvider.tabs.size)
        StartApp.settle(Duration.ofSeconds(1))
        // Waiting for a category name ensures the meme list has loaded before any test body runs.
        ComposeSemantics.awaitText(memes().requireView(), "Funny")
    }

    @After
    fun stop() {
        // The screens stop collecting (and writing Compose state) before the shared flag resets.
        activity.finish()
        ComposeSemantics.settle(Duration.ofSeconds(1))
        // Reset so that a later test starts with the Memes tab switched off.
        MenuTabProvider.tabsFlow.value = false
        backend.close()
        System.clearProperty("timepass.baseUrl")
    }

    /**
     * single() throws if there is no match or more than one, which fails the test at the lookup
     * with a clear cause.
     */
    private fun home() = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()

    private fun memes() = home().childFragmentManager.fragments.filterIsInstance<BelbeZoFragment>().single()

    private inline fun <reified T> shown() = activity.supportFragmentManager.fragments.filterIsInstance<T>().single()

    @Test
    fun memesTabShowsCategoriesAndTheirMemeGames() {
        val texts = ComposeSemantics.texts(memes().requireView())
        // Passing the text list as the message prints what was on screen if the check fails.
        assertTrue(texts.toString(), texts.containsAll(listOf("Create now", "Trending", "Funny", "12 played", "5 played")))
    }

    @Test
    fun viewAllOpensTheCategorysMemeGames() {
        ComposeSemantics.settle(Duration.ofSeconds(1))
        ComposeSemantics.click(memes().requireView(), "View all")
        ComposeSemantics.settle(Duration.ofSeconds(2))
        // The screen is looked up on the activity's fragment manager, so View all must open it at
        // activity level, not inside the home tab.
        val texts = ComposeSemantics.texts(shown<DorreRaFragment>().requireView())
        assertTrue(texts.toString(), texts.containsAll(listOf("Trending", "12 played", "5 played", "3 played", "1 played")))
    }

    @Test
    fun heartLikesTheMemeGame() {
        ComposeSemantics.click(memes().requireView(), "Game Control Button")
        ComposeSemantics.settle(Duration.ofSeconds(2))
        val texts = ComposeSemantics.texts(memes().requireView())
        // windowed(2) checks that the like count "1" comes right before "12 played" in semantics
        // order.
        assertTrue(texts.toString(), texts.windowed(2).contains(listOf("1", "12 played")))
    }

    /**
     * A meme game opened from its card in the Memes tab is reported from its menu with a
     * reason; the server keeps the report and the sheet says it was sent.
     */
    @Test
    fun reportsAMemeGameOpenedFromTheMemesTab() {
        // The first unlabelled clickable is taken as the first game card. Its click action is
        // invoked directly instead of through a touch.
        ComposeSemantics.unlabelledClickables(memes().requireView()).first().config[SemanticsActions.OnClick].action!!.invoke()
        settleUntil { activity.supportFragmentManager.fragments.any { it is GameFragment } }
        val game = shown<GameFragment>()
        clickText(game.binding.controlsView, "Menu")
        StartApp.settle(Duration.ofSeconds(1))
        clickText(game.binding.controlsView, "Report")
        settleUntil { activity.supportFragmentManager.fragments.any { it is DorreRaDialogFragment && it.view != null } }

        val sheet = shown<DorreRaDialogFragment>().requireView()
        ComposeSemantics.type(sheet, "The runner gets stuck on the second level")
        ComposeSemantics.settle(Duration.ofMillis(500))
        ComposeSemantics.click(sheet, "Submit")
        settleUntil { activity.supportFragmentManager.fragments.none { it is DorreRaDialogFragment } }
        assertEquals("Report sent successfully", ShadowToast.getTextOfLatestToast())
        // The backend must hold exactly one report, pairing the opened game's id with the typed
        // reason.
        assertEquals(listOf(game.gameId to "The runner gets stuck on the second level"),
            backend.memeReports.map { it["meme"] to it["description"] })
    }

    /** A finger's tap on the middle of one of [of] equal slots across [view]. */
    private fun tap(view: View, index: Int, of: Int) {
        // For example, index 2 of 4 slots on a view 400 px wide gives x = 400 * 2.5 / 4 = 250.
        val x = view.width * (index + 0.5f) / of
        val y = view.height / 2f
        val down = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        // The up event comes 50 ms after the down event, well under the long-press timeout, so the
        // view treats it as a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
    }
}
