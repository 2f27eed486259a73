/*
 * Tests the game screen's JavaScript bridge and the power-up sheet against a local backend. play
 * opens the game screen through PlayGame, optionally after creating a signed-in user. The bridge
 * is then taken from the shadow web view under the name "Android". Its methods are called either
 * by replaying the page's own bridge calls or directly. The sheet lives in the game screen's child
 * fragment manager under its class name. coins reads the server balance through the app's graph,
 * so each purchase is checked both on screen and where the coins are kept.
 */
package app.di.sheet

import android.webkit.JavascriptInterface
import app.di.AppComponent
import app.webview.GameFragment
import app.webview.PlayGame
import backend.TimepassBackend
import com.syvalix.timepass.AppTestRunner
import com.syvalix.timepass.MainApplication
import com.syvalix.timepass.SignIn
import com.syvalix.timepass.StartApp
import com.syvalix.timepass.clickText
import com.syvalix.timepass.composeTexts
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Power-ups and the game's JS bridge: the game page's calls reach the app through the bridge that
 * the game screen registers as window.Android; its power-up call opens the power-up sheet, where
 * a signed-in player pays for the power with coins and the page is told to hand it out; the sheet
 * then knows the coins left.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class PowerPurchaseDialogTest {
    private val backend = TimepassBackend().start()
    private lateinit var screen: GameFragment

    @Before
    fun useBackend() {
        // Only the URL is set here; creating a user is left to play, so the guest test can skip
        // it.
        System.setProperty("timepass.baseUrl", backend.baseUrl)
    }

    private fun play(signedIn: Boolean = true) {
        if (signedIn) SignIn.newUser(backend)
        screen = PlayGame.open()
    }

    @After
    fun stop() {
        backend.close()
        System.clearProperty("timepass.baseUrl")
    }

    private fun sheet() = screen.childFragmentManager.findFragmentByTag(PowerPurchaseDialog::class.java.name) as PowerPurchaseDialog?

    /** The coins the backend holds for the player, through the app's own API. */
    private fun coins() = runBlocking(Dispatchers.IO) {
        // The API comes from the generated component the running app is built from.
        val graph = (RuntimeEnvironment.getApplication() as MainApplication).generatedComponent() as AppComponent
        graph.timepassApi.get().getCoinStreakStats().body()!!.coinBalance
    }

    private fun awaitTexts(vararg texts: String) {
        // Up to 50 checks with 200 ms of settled time between them, about 10 seconds; it returns
        // at the first check where the sheet's view shows every text.
        repeat(50) {
            if (sheet()?.view?.let { view -> composeTexts(view).containsAll(texts.toList()) } == true) return
            StartApp.settle(Duration.ofMillis(200))
        }
        // Fails with what the sheet did show, or null when no sheet is open.
        throw AssertionError("${texts.toList()} not shown; shown: ${sheet()?.view?.let(::composeTexts)}")
    }

    @Test
    fun pageCallsReachTheAppAndBuyAPowerUpWithCoins() {
        play()
        val webView = shadowOf(screen.binding.webView)
        val bridge = webView.getJavascriptInterface("Android")
        // Each bridge('name', args…) of the page, run as the web view runs window.Android.name(args…).
        val page = URL(webView.lastLoadedUrl).readText()
        // Group 1 is the method name and group 2 the argument text after it:
        // bridge('showPurchaseOptions', '1', 1) gives the name showPurchaseOptions and the text ",
        // '1', 1".
        val calls = Regex("""bridge\('(\w+)'((?:, [^,)]+)*)\)""").findAll(page).map { it.groupValues }.toList()
        for ((_, name, args) in calls) {
            // Splitting ", '1', 1" gives an empty first item, which drop(1) removes; quoted items
            // stay strings and the rest become Ints, here "1" and 1.
            val values = args.split(", ").drop(1).map { if (it.startsWith("'")) it.trim('\'') else it.toInt() }
            // Matched by name and argument count; single() fails if no method or more than one
            // fits.
            val method = bridge.javaClass.methods.single { it.name == name && it.parameterCount == values.size }
            // Only methods with this annotation are visible to the page, so each replayed call
            // must have it.
            assertTrue(name, method.isAnnotationPresent(JavascriptInterface::class.java))
            method.invoke(bridge, *values.toTypedArray())
        }
        // The page is expected to hold exactly six bridge calls.
        assertEquals(6, calls.size)
        StartApp.settle(Duration.ofMillis(500))
        assertFalse(screen.webViewModel.loadingState.value)
        // After the replayed calls, loading is off and the exit dialog sits in the game screen's
        // parent manager.
        assertNotNull(screen.parentFragmentManager.findFragmentByTag(GameFragment.EXIT_DIALOG_TAG))

        // The sheet shows the power's name and text, the balance of 100, the 20-coin price, and
        // the ad option with no ad available.
        awaitTexts("Undo", "Take back your last move.", "100", "20", "Watch Ad", "No ads to show")
        clickText(sheet()!!.requireView(), "20")
        StartApp.settle(Duration.ofSeconds(2))
        assertNull(sheet())
        // The page is told which product was bought and that it was paid with coins.
        assertEquals("javascript:InGameProductPurchased(\"1\", \"coin\");", webView.lastEvaluatedJavascript)
        // 100 minus the 20-coin price leaves 80.
        assertEquals(80, coins())

        // The sheet opened again weighs the next power (five times the price) against the 80 coins
        // left, not the 100 it first read: it offers coins instead.
        (bridge as app.events.GameWebBridge).showPurchaseOptions("1", 5)
        // With a count of 5 the price is 100; against 80 coins that is 20 short, hence "20 Coins
        // needed".
        StartApp.settle(Duration.ofSeconds(1))
        awaitTexts("Buy Coin", "20 Coins needed")

        // Coins spent elsewhere meanwhile (the server holds 10): the sheet, which weighs 80, offers
        // the 20-coin power, and the server refuses it. That purchase is judged by its own answer,
        // not the last one's: no "Successfully Purchased!" (which comes with the page's
        // InGameProductPurchased), and the sheet stays open.
        clickText(sheet()!!.requireView(), "Buy Coin")
        StartApp.settle(Duration.ofSeconds(1))
        // The server's balance drops to 10 behind the app's back, while the sheet still weighs the
        // 80 it last read.
        backend.users.values.single().coins = 10
        bridge.showPurchaseOptions("1", 1)
        StartApp.settle(Duration.ofSeconds(1))
        awaitTexts("80", "20")
        // Toasts are cleared so that only this purchase's outcome is checked.
        ShadowToast.reset()
        clickText(sheet()!!.requireView(), "20")
        StartApp.settle(Duration.ofSeconds(2))
        assertFalse(ShadowToast.showedToast("Successfully Purchased!"))
        assertNotNull(sheet())
        // The server's refusal leaves its 10 coins untouched.
        assertEquals(10, coins())
    }

    /** A power that costs more than the player has offers coins instead, and its tap buys nothing. */
    @Test
    fun tooFewCoinsBuyNothing() {
        play()
        val bridge = shadowOf(screen.binding.webView).getJavascriptInterface("Android") as app.events.GameWebBridge
        // Ten times the 20-coin price is 200 against 100 coins, so 100 more are needed.
        bridge.showPurchaseOptions("1", 10)
        StartApp.settle(Duration.ofSeconds(1))
        awaitTexts("Buy Coin", "100 Coins needed")
        clickText(sheet()!!.requireView(), "Buy Coin")
        StartApp.settle(Duration.ofSeconds(1))
        // Buy Coin closes the sheet, and the balance stays at 100.
        assertNull(sheet())
        assertEquals(100, coins())
    }

    /** A guest is offered the ad and the power's button, which asks for an account: nothing is bought. */
    @Test
    fun guestsCannotPayWithCoins() {
        play(signedIn = false)
        val webView = shadowOf(screen.binding.webView)
        (webView.getJavascriptInterface("Android") as app.events.GameWebBridge).showPurchaseOptions("1", 1)
        StartApp.settle(Duration.ofSeconds(1))
        // The guest sees the ad option and the power's button, but no coin price.
        awaitTexts("Watch Ad", "No ads to show", "or", "Undo")
        clickText(sheet()!!.requireView(), "Undo")
        StartApp.settle(Duration.ofSeconds(1))
        // Tapping the power's button closes the sheet.
        assertNull(sheet())
        // The page hears only that no ad could be had, never of a purchase.
        assertEquals("javascript:FailedToShowRewardedAd();", webView.lastEvaluatedJavascript.trim())
    }
}
