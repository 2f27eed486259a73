package app.streak

import android.view.View
import android.widget.TextView
import backend.TimepassBackend
import com.syvalix.timepass.AppTestRunner
import com.syvalix.timepass.R
import com.syvalix.timepass.SignIn
import com.syvalix.timepass.StartApp
import com.syvalix.timepass.app.ui.activity.MainActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Job 48: a signed-in user on the first day of their streak opens the streaks from the running
 * app, claims the one-day streak's coins, and sees it claimed.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class StreakFragmentTest {
    private val backend = TimepassBackend().start()

    @After
    fun stop() {
        backend.close()
        System.clearProperty("timepass.baseUrl")
    }

    @Test
    fun claimsTheReachedStreak() {
        System.setProperty("timepass.baseUrl", backend.baseUrl)
        SignIn.newUser(backend)
        val activity = StartApp.startFromLauncher() as MainActivity
        activity.navigationProvider.navigateToStreaks()
        StartApp.settle(Duration.ofSeconds(2))
        val binding = activity.supportFragmentManager.fragments.filterIsInstance<StreakFragment>().single().binding
        assertEquals("1", binding.tvStreakCount.text.toString())
        assertEquals("You can earn 60 extra coins", binding.tvStreakDescription.text.toString())
        val claim = binding.rvStreakList.getChildAt(0).findViewById<TextView>(R.id.tvStreakClaim)!!
        assertEquals(View.VISIBLE, claim.visibility)
        assertEquals("Claim", claim.text.toString())
        claim.performClick()
        StartApp.settle(Duration.ofSeconds(2))
        assertEquals("Streak coins claimed", ShadowToast.getTextOfLatestToast())
        assertEquals("Claimed", binding.rvStreakList.getChildAt(0).findViewById<TextView>(R.id.tvStreakClaim)!!.text.toString())
        assertEquals("You have earned 10 extra coins", binding.tvStreakDescription.text.toString())
    }
}
