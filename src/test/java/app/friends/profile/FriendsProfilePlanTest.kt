/*
 * Sets up two users, the second holding a paid plan, then opens that user's profile as the viewer
 * and taps the plan badge. tapFriendsPlanBadge is shared by both tests. Each test fixes where the
 * tap must lead by whether the viewer bought a plan first, and asserts that the other destination
 * is absent.
 */
package app.friends.profile

import app.di.AppComponent
import backend.TimepassBackend
import com.syvalix.timepass.AppTestRunner
import com.syvalix.timepass.ComposeSemantics
import com.syvalix.timepass.MainApplication
import com.syvalix.timepass.SignIn
import com.syvalix.timepass.StartApp
import com.syvalix.timepass.app.ui.activity.MainActivity
import dialogs.PurchasePlanFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ui.hilt.MembershipFragment

/**
 * A plan bought from a friend's profile: player0002's plan runs (paid, as the payment provider's server
 * reports it: the test's own call), so their profile shows its tier badge; a tap on it checks the
 * viewer's own plan first (CheckCurrentPlanCoroutine).
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class FriendsProfilePlanTest {
    private val backend = TimepassBackend().start()
    private val graph get() = (RuntimeEnvironment.getApplication() as MainApplication).generatedComponent() as AppComponent
    private lateinit var me: String

    @Before
    fun users() = runBlocking(Dispatchers.IO) {
        System.setProperty("timepass.baseUrl", backend.baseUrl)
        me = SignIn.newUser(backend, "9000000001")
        SignIn.newUser(backend, "9000000002")
        // The plan is bought while the second sign-up is the latest, before the access token is
        // switched to the viewer.
        buyPlan("9000000002")
        // From here on the app runs as the viewer.
        graph.sharedPrefsService.get().setAccessToken(me)
        Unit
    }

    @After
    fun stop() {
        backend.close()
        System.clearProperty("timepass.baseUrl")
    }

    /**
     * Places an order through the app's API, then has the backend complete as paid the latest
     * order for this mobile. The order therefore goes to whichever user is signed in when this
     * runs.
     */
    private fun buyPlan(mobile: String) {
        runBlocking(Dispatchers.IO) { graph.timepassApi.get().createPlanPurchaseOrder("plan-pro-weekly") }
        backend.completePayment(backend.lastOrder(mobile)!!)
    }

    /** Taps the tier badge of player0002's profile, opened from the app's start. */
    private fun tapFriendsPlanBadge(): MainActivity {
        val activity = StartApp.startFromLauncher() as MainActivity
        // This goes straight to the social screen by handle instead of through the friends list.
        activity.navigationProvider.openSocialScreen("player0002")
        ComposeSemantics.settleUntil { activity.supportFragmentManager.fragments.any { it is FriendsProfileFragment } }
        val profile = activity.supportFragmentManager.fragments.filterIsInstance<FriendsProfileFragment>().single().requireView()
        // Waiting for the badge text ensures the friend's plan has loaded before the badge is
        // tapped.
        ComposeSemantics.awaitText(profile, "PRO")
        ComposeSemantics.click(profile, "PRO")
        return activity
    }

    /** Without a plan of their own the viewer is taken to the plan listing. */
    @Test
    fun withoutAPlanTheBadgeOpensThePlanListing() {
        val activity = tapFriendsPlanBadge()
        ComposeSemantics.settleUntil { activity.supportFragmentManager.fragments.any { it is PurchasePlanFragment } }
        assertTrue(activity.supportFragmentManager.fragments.none { it is MembershipFragment })
    }

    /** A viewer whose own plan runs is shown their membership instead, and no plan listing. */
    @Test
    fun aMemberIsShownTheirMembershipInstead() {
        // This is bought after setAccessToken(me) in the @Before, so the plan is the viewer's own.
        buyPlan("9000000001")
        val activity = tapFriendsPlanBadge()
        ComposeSemantics.settleUntil { activity.supportFragmentManager.fragments.any { it is MembershipFragment } }
        assertTrue(activity.supportFragmentManager.fragments.none { it is PurchasePlanFragment })
    }
}
