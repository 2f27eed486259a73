package app.coins

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.TimepassBackend
import com.syvalix.timepass.AppTestRunner
import com.syvalix.timepass.SignIn
import com.syvalix.timepass.StartApp
import com.syvalix.timepass.app.ui.activity.MainActivity
import com.syvalix.timepass.composeTexts
import com.syvalix.timepass.R
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * Jobs 46 and 47: a signed-in user opens the coins screen from the running app and sees the
 * balance, the transaction that gave the starting coins and the ways to earn more; a tap on the
 * transaction opens its details.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class CoinsFragmentTest {
    private val backend = TimepassBackend().start()
    private lateinit var activity: MainActivity

    @Before
    fun openCoins() {
        System.setProperty("timepass.baseUrl", backend.baseUrl)
        SignIn.newUser(backend)
        activity = StartApp.startFromLauncher() as MainActivity
        activity.navigationProvider.navigateToCoins()
        StartApp.settle(Duration.ofSeconds(2))
    }

    @After
    fun stop() {
        backend.close()
        System.clearProperty("timepass.baseUrl")
    }

    private fun coins() = activity.supportFragmentManager.fragments.filterIsInstance<CoinsFragment>().single()

    private fun page(position: Int): RecyclerView {
        coins().binding.viewPager.currentItem = position
        StartApp.settle(Duration.ofSeconds(1))
        val page = coins().childFragmentManager.fragments.first { it.isResumed }
        return page.requireView().findViewById<RecyclerView>(R.id.rvTransactions)!!
    }

    private fun RecyclerView.texts(row: Int, vararg ids: Int) = ids.map { getChildAt(row).findViewById<TextView>(it)!!.text.toString() }

    @Test
    fun showsBalanceTransactionsAndWaysToEarn() {
        assertTrue(composeTexts(coins().binding.totalCoins).contains("100"))
        val transactions = page(0)
        assertEquals(1, transactions.childCount)
        assertEquals(listOf("Welcome bonus", "Today", "+100"),
            transactions.texts(0, R.id.tvTransactionTitle, R.id.tvTransactionDesc, R.id.tvTransactionValue))
        val earnings = page(1)
        assertEquals(listOf("Claim your daily streak", "+10"), earnings.texts(0, R.id.tvEarningTitle, R.id.tvTransactionValue))
    }

    @Test
    fun transactionRowOpensItsDetails() {
        page(0).getChildAt(0).performClick()
        StartApp.settle(Duration.ofSeconds(1))
        val sheet = activity.supportFragmentManager.findFragmentByTag("TRANSACTION_DETAIL_SHEET") as TransactionDetailsSheet
        assertEquals("+100", sheet.binding.tvAmount.text.toString())
        assertEquals("Welcome bonus", sheet.binding.tvMessage.text.toString())
        assertEquals("credit", sheet.binding.tvType.text.toString())
    }
}
