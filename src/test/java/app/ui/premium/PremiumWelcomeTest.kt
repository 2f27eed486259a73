/*
 * Buys a plan through the store and checks the membership welcome that follows. The store is
 * opened directly through the navigation provider, then BUY NOW and the plan's button are tapped,
 * and the order is paid on the backend before Done is tapped. Fixed settles separate the steps,
 * with the longest after payment so the app can see the paid order. The test ends by leaving the
 * MembershipFragment with Get started and finding the store still in the fragment manager.
 */
package app.ui.premium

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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * Once a bought plan's payment goes through, the premium welcome names the plan and, when
 * its splash has played, "Get started" leaves it for the store underneath.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class PremiumWelcomeTest {
    private val backend = TimepassBackend().start()

    @After
    fun stop() {
        backend.close()
        System.clearProperty("timepass.baseUrl")
    }

    /**
     * Searches the windows from the newest for one whose texts contain the label, because later
     * steps may appear in dialog windows over the activity. last throws if no window shows the
     * text.
     */
    private fun tap(text: String) = clickText(ComposeSemantics.windows().last { text in composeTexts(it) }, text)

    @Test
    fun aBoughtPlanShowsThePremiumWelcome() {
        System.setProperty("timepass.baseUrl", backend.baseUrl)
        SignIn.newUser(backend)
        val activity = StartApp.startFromLauncher() as MainActivity
        // Opening the store directly skips the home screen's navigation.
        activity.navigationProvider.showObroTorFragment()
        StartApp.settle(Duration.ofSeconds(2))
        val store = activity.supportFragmentManager.fragments.filterIsInstance<ObroTorFragment>().single()
        clickText(store.requireView(), "BUY NOW")
        StartApp.settle(Duration.ofSeconds(2))
        tap("Continue with Pro")
        StartApp.settle(Duration.ofSeconds(1))
        backend.completePayment(backend.lastOrder("9876543210")!!)
        StartApp.settle(Duration.ofSeconds(6))
        tap("Done")
        StartApp.settle(Duration.ofSeconds(2))

        // single() fails if the welcome did not open or opened more than once.
        val welcome = activity.supportFragmentManager.fragments.filterIsInstance<MembershipFragment>().single().requireView()
        ComposeSemantics.awaitText(welcome, activity.getString(R.string.sit_back_and_enjoy_experience))
        assertTrue(ComposeSemantics.texts(welcome).contains("Pro"))
        ComposeSemantics.click(welcome, activity.getString(R.string.get_started))
        StartApp.settle(Duration.ofSeconds(1))
        // Together with the next check, this shows that the welcome was removed and the store
        // beneath it was kept.
        assertTrue(activity.supportFragmentManager.fragments.none { it is MembershipFragment })
        assertTrue(activity.supportFragmentManager.fragments.any { it is ObroTorFragment })
    }
}
