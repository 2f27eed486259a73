/*
 * Exercises the consume-coins sheet against a local backend. @Before creates one user with the
 * starting coins. Tests adjust that user's record on the backend before tapSudoku starts the app.
 * Assertions then read both the sheet's views and the balance the server reports through the app's
 * own API. The sheet is looked up by its tag each time, so a null result means it was dismissed.
 */
package app.coins

import androidx.compose.ui.semantics.SemanticsActions
import app.webview.GameFragment
import backend.TimepassBackend
import com.syvalix.timepass.AppTestRunner
import com.syvalix.timepass.ComposeSemantics
import com.syvalix.timepass.HomeBar
import com.syvalix.timepass.SignIn
import com.syvalix.timepass.StartApp
import com.syvalix.timepass.app.ui.activity.MainActivity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import obrotor.ObroTorFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * A premium game found by search opens the consume-coins sheet, which unlocks it for its
 * price and plays it; with too few coins the sheet sends the user to the store instead; a game
 * already bought plays without the sheet.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class ConsumeCoinsTest {
    private val backend = TimepassBackend().start()
    private lateinit var activity: MainActivity

    @Before
    fun signIn() {
        System.setProperty("timepass.baseUrl", backend.baseUrl)
        // Runs before any test body, so each test's user() edits happen before the app first reads
        // the account.
        SignIn.newUser(backend)
    }

    @After
    fun stop() {
        backend.close()
        System.clearProperty("timepass.baseUrl")
    }

    /**
     * single() relies on newUser having created exactly one user on this backend.
     */
    private fun user() = backend.users.values.single()

    /**
     * Asks the server rather than the screen, so the balance checked is what was actually charged.
     */
    private fun coins() = runBlocking { activity.baseViewModel.api.getCoinStreakStats().body()!!.coinBalance }

    /** From the app's start: search "sudo" and tap its one result, Sudoku, the stand-in's premium game (50 coins, 7 days). */
    private fun tapSudoku() {
        activity = StartApp.startFromLauncher() as MainActivity
        // "Puzzle" shows that the home feed has loaded before Search is tapped.
        ComposeSemantics.awaitText(activity.window.decorView, "Puzzle")
        ComposeSemantics.click(activity.window.decorView, "Search")
        ComposeSemantics.settle(Duration.ofSeconds(2))
        // The search screen is the last fragment added after the Search tap.
        val search = activity.supportFragmentManager.fragments.last().requireView()
        ComposeSemantics.type(search, "sudo")
        // Waiting for the count of one result makes sure the last unlabelled clickable is the game
        // card.
        ComposeSemantics.awaitText(search, "All Games (1)")
        // The one result's card, after the search bar's own buttons.
        ComposeSemantics.unlabelledClickables(search).last().config[SemanticsActions.OnClick].action!!.invoke()
        StartApp.settle(Duration.ofSeconds(3))
    }

    private fun sheet() = activity.supportFragmentManager.findFragmentByTag("CONSUME_COIN_FRAGMENT") as ConsumeCoinsFragment?

    @Test
    fun enoughCoinsUnlockThePremiumGameAndPlayIt() {
        tapSudoku()
        val sheet = sheet()!!
        assertEquals("100", sheet.binding.tvCoinBalanceAmount.text.toString())
        assertEquals("Play this game for 7 days for 50 coins", sheet.binding.tvConsumptionDescription.text.toString())
        // The trailing space is part of the CTA text as set.
        assertEquals("Use 50 ", sheet.binding.tvConsumptionCta.text.toString())

        sheet.binding.llConsumeCoins.performClick()
        StartApp.settle(Duration.ofSeconds(3))
        assertEquals("g-sudoku", activity.supportFragmentManager.fragments.filterIsInstance<GameFragment>().single().gameId)
        assertNull(sheet())
        // The 100 starting coins minus the 50-coin price leave 50 on the server.
        assertEquals(50, coins())
        // Back on the home screen, its bar shows the coins the server holds now.
        activity.supportFragmentManager.popBackStackImmediate(app.dialogs.HomeFragment::class.java.name, 0)
        HomeBar.awaitCoins(activity, "50")
    }

    @Test
    fun tooFewCoinsSendToTheStore() {
        // 30 is below the 50-coin price, so the sheet shows the insufficient-coins text.
        user().coins = 30
        tapSudoku()
        val sheet = sheet()!!
        assertEquals(activity.getString(com.syvalix.timepass.R.string.insufficient_coins_to_buy_game), sheet.binding.tvConsumptionDescription.text.toString())

        sheet.binding.llConsumeCoins.performClick()
        StartApp.settle(Duration.ofSeconds(2))
        // The tap adds exactly one ObroTorFragment.
        assertEquals(1, activity.supportFragmentManager.fragments.filterIsInstance<ObroTorFragment>().size)
        assertNull(sheet())
        // Nothing is charged: the server still holds 30.
        assertEquals(30, coins())
    }

    @Test
    fun aBoughtGamePlaysWithoutTheSheet() {
        // The premium map holds an expiry as ISO-8601 instant text. It is set three days ahead, so
        // the purchase is still valid, and truncated to whole seconds, so the string has no
        // fraction.
        user().premium["g-sudoku"] = java.time.Instant.now().plus(Duration.ofDays(3)).truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString()
        tapSudoku()
        assertNull(sheet())
        assertEquals("g-sudoku", activity.supportFragmentManager.fragments.filterIsInstance<GameFragment>().single().gameId)
    }
}
