/*
 * Runs under AppTestRunner on a fixed 360×760 dp xhdpi screen against a fresh TimepassBackend. The
 * test builds the member's state on the server first: it signs a user in, places an order for the
 * weekly plan through the app's own API, and has the backend complete that order. Only then does
 * it start the app on Wi-Fi and walk the UI from the profile tab to MembershipFragment.
 */
package ui.hilt

import app.di.AppComponent
import app.dialogs.HomeFragment
import app.dialogs.MenuTabProvider
import app.fragment.ProfileFragment
import backend.TimepassBackend
import com.syvalix.timepass.AppTestRunner
import com.syvalix.timepass.ComposeSemantics
import com.syvalix.timepass.MainApplication
import com.syvalix.timepass.SignIn
import com.syvalix.timepass.StartApp
import com.syvalix.timepass.app.ui.activity.MainActivity
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A member (their weekly plan paid, as the payment provider's server reports it: the
 * test's own call) opens their membership from the profile's Membership row, on Wi-Fi, and sees it
 * active.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class MembershipFragmentTest {
    private val backend = TimepassBackend().start()

    @After
    fun stop() {
        backend.close()
        System.clearProperty("timepass.baseUrl")
    }

    @Test
    fun memberOpensTheActiveMembershipFromTheProfile() {
        System.setProperty("timepass.baseUrl", backend.baseUrl)
        SignIn.newUser(backend, "9000000052")
        val graph = (RuntimeEnvironment.getApplication() as MainApplication).generatedComponent() as AppComponent
        runBlocking(Dispatchers.IO) { graph.timepassApi.get().createPlanPurchaseOrder("plan-pro-weekly") }
        backend.completePayment(backend.lastOrder("9000000052")!!)
        StartApp.onWifi()
        val activity = StartApp.startFromLauncher() as MainActivity
        val home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        // The profile tab's index shifts by one when the meme tab is shown, so it is chosen at run
        // time: 4 with that tab, 3 without it.
        home.onTabClick(if (MenuTabProvider.isMemeTabEnabled()) 4 else 3, false)
        ComposeSemantics.settle(Duration.ofSeconds(2))
        val profile = home.childFragmentManager.fragments.filterIsInstance<ProfileFragment>().single().requireView()
        // The Compose text shows up only after recomposition, so the test settles and then waits
        // for the text before clicking it.
        ComposeSemantics.awaitText(profile, "Membership")
        ComposeSemantics.click(profile, "Membership")
        StartApp.settle(Duration.ofSeconds(2))
        val membership = activity.supportFragmentManager.fragments.filterIsInstance<MembershipFragment>().single().requireView()
        ComposeSemantics.awaitText(membership, "Active")
        assertTrue(ComposeSemantics.texts(membership).containsAll(listOf("Membership", "Status", "Current plan")))
    }
}
