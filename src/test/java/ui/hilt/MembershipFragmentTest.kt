package ui.hilt

import androidx.fragment.app.commit
import backend.TimepassBackend
import com.syvalix.timepass.AppTestRunner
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
 * Job 52: a signed-in user who never bought a plan opens their membership in the running app (as
 * the profile's membership row would: nothing else opens it), sees it as expired, and its banner's
 * Buy plan, on the device's (mobile) network, leads to the store.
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
    fun noPlanShowsExpiredAndLeadsToTheStore() {
        System.setProperty("timepass.baseUrl", backend.baseUrl)
        SignIn.newUser(backend)
        val activity = StartApp.startFromLauncher() as MainActivity
        val membership = MembershipFragment()
        activity.supportFragmentManager.commit {
            add(R.id.fragment_container, membership)
            addToBackStack(MembershipFragment::class.java.name)
        }
        StartApp.settle(Duration.ofSeconds(2))
        val texts = composeTexts(membership.requireView())
        assertTrue(texts.toString(), texts.containsAll(listOf("Membership", "Status", "Expired", "Buy plan")))
        clickText(membership.requireView(), "Buy plan")
        StartApp.settle(Duration.ofSeconds(2))
        assertTrue(activity.supportFragmentManager.fragments.any { it is ObroTorFragment })
    }
}
