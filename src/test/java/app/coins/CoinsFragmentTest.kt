/*
 * Drives the coins screen end to end against a local backend. Each test starts the app and reaches
 * CoinsFragment in one of two ways: directly through the navigation provider, or through the home
 * bar after a signed-out start from AuthFragmentTest. It then reads the fragment's views and its
 * pager's child pages. openCoins must run first in the direct tests, because it sets the base URL
 * and creates the user before the activity exists. The helpers coins, page and texts read the live
 * fragment manager, so they see whatever screen the last settle left.
 */
package app.coins

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.CoinsIntroDialog
import backend.TimepassBackend
import com.syvalix.timepass.AppTestRunner
import com.syvalix.timepass.ComposeSemantics
import com.syvalix.timepass.SignIn
import com.syvalix.timepass.StartApp
import com.syvalix.timepass.app.ui.activity.MainActivity
import com.syvalix.timepass.app.ui.fragment.auth.AuthFragment
import com.syvalix.timepass.app.ui.fragment.auth.AuthFragmentTest
import com.syvalix.timepass.composeTexts
import com.syvalix.timepass.R
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * A user opens the coins screen from the running app (from the home bar's coin
 * count, through the coins intro) and sees the balance, the transaction that gave the starting
 * coins and the ways to earn more; a tap on the transaction opens its details.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class CoinsFragmentTest {
    /**
     * One backend per test instance, started as the field initializes and shut down through
     * stopSignedOut after each test.
     */
    private val backend = TimepassBackend().start()
    private lateinit var activity: MainActivity

    private fun openCoins() {
        // Set before the activity starts, so the app it builds talks to this backend.
        System.setProperty("timepass.baseUrl", backend.baseUrl)
        SignIn.newUser(backend)
        activity = StartApp.startFromLauncher() as MainActivity
        // Skips the home bar and the intro, so these tests see only the coins screen itself.
        activity.navigationProvider.navigateToCoins()
        // Two seconds of settled time let the balance and transactions load before the views are
        // read.
        StartApp.settle(Duration.ofSeconds(2))
    }

    @After
    fun stop() = AuthFragmentTest.stopSignedOut(backend)

    /** Taps the home bar's coin count, the text just before its Store button. */
    private fun tapHomeBarCoins() {
        val bar = activity.window.decorView
        ComposeSemantics.awaitText(bar, "Store")
        // The coin count is taken as the text just before "Store" in semantics order. Awaiting
        // "Store" first keeps indexOf from being -1, but if "Store" were the first text, index -1
        // would throw.
        ComposeSemantics.click(bar, ComposeSemantics.texts(bar).let { it[it.indexOf("Store") - 1] })
        StartApp.settle(Duration.ofSeconds(1))
    }

    /**
     * A CoinsFragment whose view has been destroyed counts as closed, so going back from it reads
     * as false here.
     */
    private fun coinsOpen() = activity.supportFragmentManager.fragments.any { it is CoinsFragment && it.view != null }

    /**
     * From the home bar: a guest's first tap on the coin count shows the coins intro, whose View
     * coins closes it and asks for sign-in, after which the coins screen opens; once onboarded, a
     * tap opens the coins screen at once.
     */
    @Test
    fun homeBarCoinsShowTheIntroThenCoinsAfterSignIn() {
        activity = AuthFragmentTest.startSignedOut(backend)
        tapHomeBarCoins()
        val intro = ShadowDialog.getLatestDialog() as CoinsIntroDialog
        assertTrue(intro.isShowing)
        intro.findViewById<View>(R.id.btnViewCoins)!!.performClick()
        assertFalse(intro.isShowing)
        // The sign-in screen is added asynchronously after the dialog closes, so the test waits
        // for it by tag before reading it.
        AuthFragmentTest.settleUntil { activity.supportFragmentManager.findFragmentByTag(AuthFragment::class.java.name) != null }
        val signIn = activity.supportFragmentManager.findFragmentByTag(AuthFragment::class.java.name)!!
        // The message reaches the sign-in screen in its fragment arguments under
        // LOGIN_MESSAGE_KEY.
        assertEquals("To view coins and transactions", signIn.requireArguments().getString("LOGIN_MESSAGE_KEY"))
        AuthFragmentTest.signIn(activity, backend, "9876543210")
        // After sign-in the app carries on to the coins screen by itself; no second tap is made
        // here.
        AuthFragmentTest.settleUntil { coinsOpen() }

        activity.onBackPressedDispatcher.onBackPressed()
        StartApp.settle(Duration.ofSeconds(1))
        assertFalse(coinsOpen())
        tapHomeBarCoins()
        AuthFragmentTest.settleUntil { coinsOpen() }
        // Only one CoinsIntroDialog was ever shown, and it is the first one, so the second tap
        // went straight to coins.
        assertEquals(listOf(intro), ShadowDialog.getShownDialogs().filterIsInstance<CoinsIntroDialog>())
    }

    /**
     * single() throws if no CoinsFragment or more than one is attached, which also catches a
     * screen opened twice.
     */
    private fun coins() = activity.supportFragmentManager.fragments.filterIsInstance<CoinsFragment>().single()

    private fun page(position: Int): RecyclerView {
        coins().binding.viewPager.currentItem = position
        StartApp.settle(Duration.ofSeconds(1))
        // The shown page is taken to be the resumed child, since the pager can keep neighbouring
        // pages created but not resumed.
        val page = coins().childFragmentManager.fragments.first { it.isResumed }
        return page.requireView().findViewById<RecyclerView>(R.id.rvTransactions)!!
    }

    /**
     * row indexes the RecyclerView's laid-out children, not adapter positions; an id missing from
     * that row fails at the !!.
     */
    private fun RecyclerView.texts(row: Int, vararg ids: Int) = ids.map { getChildAt(row).findViewById<TextView>(it)!!.text.toString() }

    @Test
    fun showsBalanceTransactionsAndWaysToEarn() {
        openCoins()
        // A new user's balance reads 100, the same amount as the welcome bonus row below.
        assertTrue(composeTexts(coins().binding.totalCoins).contains("100"))
        val transactions = page(0)
        // Exactly one row is laid out: the welcome bonus is the new user's only transaction.
        assertEquals(1, transactions.childCount)
        assertEquals(listOf("Welcome bonus", "Today", "+100"),
            transactions.texts(0, R.id.tvTransactionTitle, R.id.tvTransactionDesc, R.id.tvTransactionValue))
        val earnings = page(1)
        // Page 1 holds the ways to earn; its first row reuses the tvTransactionValue id for the
        // reward.
        assertEquals(listOf("Claim your daily streak", "+10"), earnings.texts(0, R.id.tvEarningTitle, R.id.tvTransactionValue))
    }

    @Test
    fun transactionRowOpensItsDetails() {
        openCoins()
        page(0).getChildAt(0).performClick()
        StartApp.settle(Duration.ofSeconds(1))
        // The row's click shows the sheet under this tag; the cast fails if anything else holds
        // it.
        val sheet = activity.supportFragmentManager.findFragmentByTag("TRANSACTION_DETAIL_SHEET") as TransactionDetailsSheet
        assertEquals("+100", sheet.binding.tvAmount.text.toString())
        assertEquals("Welcome bonus", sheet.binding.tvMessage.text.toString())
        assertEquals("credit", sheet.binding.tvType.text.toString())
    }
}
