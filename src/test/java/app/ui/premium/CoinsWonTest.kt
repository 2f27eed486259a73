/*
 * Follows one coin purchase through the store and times the animation that follows it using
 * fragment lifecycle callbacks. The user signs up, the app starts, the premium entry opens the
 * store, a pack is picked by its price, and the order is paid on the backend side. A callback
 * registered only after payment records the main thread's uptime when the WalletHostFragment
 * resumes and when it is destroyed. The test then closes the pack's sheet by invoking its first
 * unlabelled click action. The two timestamps and the final fragment set show the animation's
 * length, its removal and the store resumed with the new balance.
 */
package app.ui.premium

import android.os.SystemClock
import androidx.compose.ui.semantics.SemanticsActions
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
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
import obrotor.ObroTorFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * A coin pack bought in the store (through Razorpay, whose server the test speaks for)
 * shows the pack; closing it plays the coins-won animation over the store, which then gives the
 * store back with the new balance.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class CoinsWonTest {
    private val backend = TimepassBackend().start()
    private lateinit var activity: MainActivity

    @After
    fun stop() {
        backend.close()
        System.clearProperty("timepass.baseUrl")
    }

    private fun fragments() = activity.supportFragmentManager.fragments

    @Test
    fun closingABoughtPackPlaysTheAnimationAndReturnsToTheStore() {
        System.setProperty("timepass.baseUrl", backend.baseUrl)
        SignIn.newUser(backend)
        activity = StartApp.startFromLauncher() as MainActivity
        val home = activity.window.decorView
        // The premium entry is found by its string resource, so the test follows the app's
        // language.
        ComposeSemantics.awaitText(home, activity.getString(R.string.premium))
        ComposeSemantics.click(home, activity.getString(R.string.premium))
        StartApp.settle(Duration.ofSeconds(2))
        val store = fragments().filterIsInstance<ObroTorFragment>().single()
        clickText(store.requireView(), "₹ 99.0")
        StartApp.settle(Duration.ofSeconds(1))
        // Marks the order paid on the backend; the five-second settle lets the app notice the
        // payment and show the bought pack.
        backend.completePayment(backend.lastOrder("9876543210")!!)
        StartApp.settle(Duration.ofSeconds(5))

        // When the animation comes and goes, by the main thread's clock.
        val shown = mutableListOf<Long>()
        // Registered after payment, so only the animation that follows the sheet's closing is
        // recorded. The false argument limits the callbacks to this manager's own fragments, not
        // nested ones.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                if (f is WalletHostFragment) shown += SystemClock.uptimeMillis()
            }

            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                if (f is WalletHostFragment) shown += SystemClock.uptimeMillis()
            }
        }, false)

        // The bought pack's sheet, over the store, closes from either of its buttons (the close icon
        // and the pack's picture, which the stand-in's packs leave empty: neither is labelled).
        val sheet = ComposeSemantics.windows().last()
        assertTrue(sheet !== activity.window.decorView)
        // Invokes the node's OnClick action directly instead of sending a touch; either unlabelled
        // clickable closes the sheet, so the first is enough.
        ComposeSemantics.unlabelledClickables(sheet).first().config[SemanticsActions.OnClick].action!!.invoke()
        StartApp.settle(Duration.ofSeconds(6))

        // The animation came over the store, played its two seconds and gave back the store, with
        // the coins bought.
        assertEquals(2, shown.size)
        // Exactly two entries mean one resume and one destroy. The 1900 ms bound leaves 100 ms of
        // slack, so a resume at 10000 and a destroy at 12000 give 2000 and pass.
        assertTrue(shown.toString(), shown[1] - shown[0] >= 1900)
        assertTrue(fragments().none { it is WalletHostFragment })
        assertTrue(store.isResumed)
        // The store's texts are read again to find the balance after the purchase.
        assertTrue(composeTexts(store.requireView()).contains("600"))
    }
}
