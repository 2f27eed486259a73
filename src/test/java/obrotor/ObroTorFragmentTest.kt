/*
 * Tests the store from a signed-in launch. Setup opens the store from the home feed's Premium
 * card, and each test buys a coin pack or a plan. The app only starts a payment. The test then
 * acts as the provider's server and marks the backend's latest order for the user's number as paid
 * or failed, or marks nothing. After a long settle it checks the result sheet, the coin balance,
 * purchase history or the plan state. Sheets and dialogs are read across all windows, and taps go
 * to the topmost window that shows the text.
 */
package obrotor

import android.view.View
import backend.TimepassBackend
import com.syvalix.timepass.AppTestRunner
import com.syvalix.timepass.ComposeSemantics
import com.syvalix.timepass.R
import com.syvalix.timepass.SignIn
import com.syvalix.timepass.StartApp
import com.syvalix.timepass.app.ui.activity.MainActivity
import com.syvalix.timepass.clickText
import com.syvalix.timepass.composeTexts
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * A signed-in user opens the store from the running app's home feed, sees the
 * coin packs and buys one, or a plan, through the provider the server names for it (Razorpay or
 * Google Play). Nothing can be paid here: both stand-ins end the payment unpaid, and only the
 * provider's server (the test's own call) reports a payment paid or failed; the result sheet shows
 * what the server's transaction status says.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class ObroTorFragmentTest {
    /**
     * Started as the instance is built; each test gets a fresh server.
     */
    private val backend = TimepassBackend().start()
    private lateinit var activity: MainActivity

    @Before
    fun openStore() {
        System.setProperty("timepass.baseUrl", backend.baseUrl)
        // The user exists on the backend before launch, so the app starts signed in.
        SignIn.newUser(backend)
        activity = StartApp.startFromLauncher() as MainActivity
        // The home feed's Premium card opens the store.
        val home = activity.window.decorView
        // The Premium card's text comes from the app's resources, and the click waits until that
        // text is shown.
        ComposeSemantics.awaitText(home, activity.getString(R.string.premium))
        ComposeSemantics.click(home, activity.getString(R.string.premium))
        StartApp.settle(Duration.ofSeconds(2))
    }

    @After
    fun stop() {
        backend.close()
        System.clearProperty("timepass.baseUrl")
    }

    /**
     * Looked up again on every call; single() fails if the store is not open, or is open twice.
     */
    private fun store(): View = activity.supportFragmentManager.fragments.filterIsInstance<ObroTorFragment>().single().requireView()

    @Test
    fun coinPackPaidThroughRazorpayAddsItsCoins() {
        // 100 is the coin balance before any purchase; 600 after paying for the ₹ 99.0 pack means
        // that pack added 500.
        assertTrue(composeTexts(store()).containsAll(listOf("100", "₹ 29.0", "₹ 99.0")))
        clickText(store(), "₹ 99.0")
        StartApp.settle(Duration.ofSeconds(1))
        // Marks the user's latest order as paid, and the long settle that follows lets the app
        // pick up the result.
        backend.completePayment(backend.lastOrder("9876543210")!!)
        StartApp.settle(Duration.ofSeconds(5))
        assertTrue(composeTexts(store()).contains("600"))
    }

    /** From the home bar: its Store button opens the store, as the Premium card does. */
    @Test
    fun homeBarStoreButtonOpensTheStore() {
        // Back closes the store first, so the Store button is tried from home alone.
        activity.onBackPressedDispatcher.onBackPressed()
        StartApp.settle(Duration.ofSeconds(1))
        assertTrue(activity.supportFragmentManager.fragments.none { it is ObroTorFragment })
        ComposeSemantics.click(activity.window.decorView, "Store")
        StartApp.settle(Duration.ofSeconds(2))
        assertTrue(composeTexts(store()).containsAll(listOf("₹ 29.0", "₹ 99.0")))
    }

    /**
     * Texts from every window, since result sheets and dialogs sit in windows of their own.
     */
    private fun windowTexts() = ComposeSemantics.windows().flatMap { composeTexts(it) }

    /**
     * Clicks in the last window that shows the text, so a sheet over the store wins over the store
     * itself.
     */
    private fun tap(text: String) = clickText(ComposeSemantics.windows().last { text in composeTexts(it) }, text)

    private fun top(): View = activity.supportFragmentManager.fragments.last().requireView()

    @Test
    fun unpaidPaymentShowsProcessingAndItsOrderInPurchaseHistory() {
        // Razorpay's checkout ends unpaid, the server keeps the order pending, and
        // the result sheet leads to purchase history, whose row opens the order's details.
        clickText(store(), "₹ 99.0")
        // No completePayment call is made, so the order stays pending through the long settle.
        StartApp.settle(Duration.ofSeconds(11))
        assertTrue(windowTexts().contains("Payment processing"))
        tap("View purchase history")
        StartApp.settle(Duration.ofSeconds(2))
        assertTrue(windowTexts().containsAll(listOf("Purchase history", "Coin purchase", "₹ 99.0", "PENDING")))
        tap("Coin purchase")
        StartApp.settle(Duration.ofSeconds(2))
        // The order's details open in their own fragment, and the ID line must show the order the
        // backend recorded last.
        val details = activity.supportFragmentManager.fragments.filterIsInstance<app.purchasehistory.PurchaseHistoryFragment2>().single()
        assertTrue(composeTexts(details.requireView()).contains("ID: " + backend.lastOrder("9876543210")))
    }

    @Test
    fun planPaidThroughRazorpayMakesTheMembershipActive() {
        // The ad-free banner opens the plans; the default (weekly) plan is paid through
        // Razorpay, whose server the test speaks for.
        clickText(store(), "BUY NOW")
        StartApp.settle(Duration.ofSeconds(2))
        tap("Continue with Pro")
        StartApp.settle(Duration.ofSeconds(1))
        // The plan's order is marked paid just as a pack's would be.
        backend.completePayment(backend.lastOrder("9876543210")!!)
        StartApp.settle(Duration.ofSeconds(6))
        assertTrue(windowTexts().contains("Payment successful"))
        tap("Done")
        StartApp.settle(Duration.ofSeconds(2))
        // After Done, the plans screen is gone from the fragment manager.
        assertTrue(activity.supportFragmentManager.fragments.none { it is dialogs.PurchasePlanFragment })
        // The app's view model now reports the plan as active.
        assertTrue(activity.baseViewModel.isPlanActive.value)
    }

    /** Google Play ends the pack's purchase unpaid; the order stays pending and no coins come. */
    @Test
    fun unpaidGooglePlayPackShowsProcessing() {
        clickText(store(), "₹ 29.0")
        StartApp.settle(Duration.ofSeconds(11))
        assertTrue(windowTexts().toString(), windowTexts().contains("Payment processing"))
        // The balance is still 100, so the unpaid pack added no coins.
        assertTrue(composeTexts(store()).contains("100"))
    }

    /**
     * The plans screen's monthly plan names Google Play, whose purchase ends unpaid while
     * the server still holds the order: the result sheet says so, no plan is active, and Continue
     * shows its label again (the Play flow's offline mode ended with the purchase).
     */
    @Test
    fun unpaidGooglePlayPlanShowsProcessingAndContinueAgain() {
        clickText(store(), "BUY NOW")
        StartApp.settle(Duration.ofSeconds(2))
        tap("Monthly")
        StartApp.settle(Duration.ofSeconds(1))
        tap("Continue with Pro")
        StartApp.settle(Duration.ofSeconds(11))
        assertTrue(windowTexts().toString(), windowTexts().containsAll(listOf("Payment processing", "₹ 59.00", "Continue with Pro")))
        // Both the offline-mode flag and the plan flag are false after the unpaid purchase.
        assertTrue(!activity.baseViewModel.offlineModeState.value && !activity.baseViewModel.isPlanActive.value)
    }

    @Test
    fun refusedPaymentShowsFailedAndRetryOrdersThePackAgain() {
        // The failed branch of the server's transaction status: the sheet offers Retry, which
        // buys the same pack again as a new order.
        clickText(store(), "₹ 99.0")
        StartApp.settle(Duration.ofSeconds(1))
        // Kept so the last check can show that Retry created a new order rather than reusing it.
        val first = backend.lastOrder("9876543210")!!
        // paid = false takes the failed branch, not the pending one.
        backend.completePayment(first, paid = false)
        StartApp.settle(Duration.ofSeconds(5))
        assertTrue(windowTexts().contains("Payment failed"))
        tap("Retry")
        StartApp.settle(Duration.ofSeconds(1))
        assertTrue(backend.lastOrder("9876543210") != first)
    }
}
