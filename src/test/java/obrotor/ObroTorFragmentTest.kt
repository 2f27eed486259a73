package obrotor

import android.view.View
import backend.TimepassBackend
import com.syvalix.timepass.AppTestRunner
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
 * Job 50: a signed-in user opens the store from the running app, sees the coin packs and buys
 * one through Razorpay; once Razorpay's server reports the payment (the test's own call, as
 * nothing can be paid here) the coins are credited and the balance shows them.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class ObroTorFragmentTest {
    private val backend = TimepassBackend().start()
    private lateinit var activity: MainActivity

    @Before
    fun openStore() {
        System.setProperty("timepass.baseUrl", backend.baseUrl)
        SignIn.newUser(backend)
        activity = StartApp.startFromLauncher() as MainActivity
        activity.navigationProvider.showObroTorFragment()
        StartApp.settle(Duration.ofSeconds(2))
    }

    @After
    fun stop() {
        backend.close()
        System.clearProperty("timepass.baseUrl")
    }

    private fun store(): View = activity.supportFragmentManager.fragments.filterIsInstance<ObroTorFragment>().single().requireView()

    @Test
    fun coinPackPaidThroughRazorpayAddsItsCoins() {
        assertTrue(composeTexts(store()).containsAll(listOf("100", "₹ 29.0", "₹ 99.0")))
        clickText(store(), "₹ 99.0")
        StartApp.settle(Duration.ofSeconds(1))
        backend.completePayment(backend.lastOrder("9876543210")!!)
        StartApp.settle(Duration.ofSeconds(5))
        assertTrue(composeTexts(store()).contains("600"))
    }
}
