/*
 * Drives the streak screen end to end with Robolectric against a local TimepassBackend. Each test
 * signs up a new user, starts the app from the launcher and reaches the StreakFragment in one of
 * two ways: through the home bar chip and the intro dialog, or through the profile. The helpers
 * look up the fragment and its first list row again on every call, so each assertion reads the
 * views as they are after the latest settle. Settling the looper after every tap lets the network
 * reply and the screen's update reach the views before the next check.
 */
package app.streak

import android.view.View
import android.widget.TextView
import app.dialogs.HomeFragment
import app.dialogs.MenuTabProvider
import app.dialogs.StreaksIntroDialog
import app.fragment.ProfileFragment
import backend.TimepassBackend
import com.syvalix.timepass.AppTestRunner
import com.syvalix.timepass.ComposeSemantics
import com.syvalix.timepass.HomeBar
import com.syvalix.timepass.R
import com.syvalix.timepass.SignIn
import com.syvalix.timepass.StartApp
import com.syvalix.timepass.app.ui.activity.MainActivity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * A signed-in user on the first day of their streak opens the streaks from the running
 * app's home bar (through the streaks intro, the first time) or from the profile's Days streak
 * card, and claims the one-day streak's coins once.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class StreakFragmentTest {
    /**
     * JUnit creates a new instance for each test method, so every test gets its own started server
     * and its own user.
     */
    private val backend = TimepassBackend().start()
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        // Set before sign-in and launch so the app's calls go to this server. stop() clears it
        // after closing the server.
        System.setProperty("timepass.baseUrl", backend.baseUrl)
        SignIn.newUser(backend)
        activity = StartApp.startFromLauncher() as MainActivity
    }

    @After
    fun stop() {
        backend.close()
        System.clearProperty("timepass.baseUrl")
    }

    /**
     * single() throws unless exactly one StreakFragment is attached, so a call before the screen
     * is open fails at once.
     */
    private fun streaks() = activity.supportFragmentManager.fragments.filterIsInstance<StreakFragment>().single().binding

    /**
     * Row 0 of the list is the one-day streak that a first-day user has reached; the !! fails the
     * test if that row has no claim view.
     */
    private fun claimButton() = streaks().rvStreakList.getChildAt(0).findViewById<TextView>(R.id.tvStreakClaim)!!

    /** The home bar's streak chip (it shows the streak's days) opens the intro, whose button opens the streaks. */
    private fun openFromHomeBar() {
        val home = activity.window.decorView
        // Waits until the chip is composed before clicking it; "1" is the streak's day count on
        // the first day.
        ComposeSemantics.awaitText(home, "1")
        ComposeSemantics.click(home, "1")
        StartApp.settle(Duration.ofSeconds(1))
        (ShadowDialog.getLatestDialog() as StreaksIntroDialog).findViewById<View>(R.id.btnViewStreaks)!!.performClick()
        StartApp.settle(Duration.ofSeconds(2))
    }

    @Test
    fun claimsTheReachedStreakFromTheHomeBar() {
        openFromHomeBar()
        assertEquals("1", streaks().tvStreakCount.text.toString())
        // Before the claim the description offers 60 coins; after it, the description reports the
        // 10 coins actually paid for the one-day streak.
        assertEquals("You can earn 60 extra coins", streaks().tvStreakDescription.text.toString())
        assertEquals(View.VISIBLE, claimButton().visibility)
        assertEquals("Claim", claimButton().text.toString())
        claimButton().performClick()
        StartApp.settle(Duration.ofSeconds(2))
        assertEquals("Streak coins claimed", ShadowToast.getTextOfLatestToast())
        // A claimed streak takes no second claim: its button says so and no longer takes a tap.
        assertEquals("Claimed", claimButton().text.toString())
        assertFalse(claimButton().isClickable)
        assertEquals("You have earned 10 extra coins", streaks().tvStreakDescription.text.toString())
        // Back on the home screen, its bar shows the coins with the claimed ten.
        streaks().ivBackBtn.performClick()
        // 110 is the starting 100 plus the ten coins claimed.
        HomeBar.awaitCoins(activity, "110")
    }

    /**
     * A second claim of a streak already paid (the button tapped again): the server pays the streak
     * once and refuses the second claim, which the screen reports as failed.
     */
    @Test
    fun secondClaimOfTheSameStreakIsRefused() {
        openFromHomeBar()
        // One claim after the other: of two replies posted before the main thread runs, the
        // screen's LiveData keeps only the last.
        claimButton().performClick()
        // settleUntil keeps advancing the looper until the toast shows, so the second tap comes
        // only after the first reply has been delivered.
        ComposeSemantics.settleUntil { ShadowToast.showedToast("Streak coins claimed") }
        assertTrue(ShadowToast.showedToast("Streak coins claimed"))
        claimButton().performClick()
        ComposeSemantics.settleUntil { ShadowToast.showedToast("Could not claim the streak coins") }
        assertTrue(ShadowToast.showedToast("Could not claim the streak coins"))
        // Asks the server directly rather than the screen: 110 means the streak paid once, while a
        // paid second claim would leave 120.
        assertEquals(110, runBlocking { activity.baseViewModel.api.getCoinStreakStats().body()!!.coinBalance })
    }

    /** Once the streaks are onboarded, the profile's Days streak card opens them straight away. */
    @Test
    fun profileDaysStreakCardOpensTheStreaks() {
        openFromHomeBar()
        // Closes the streak screen and returns to the home tabs, with the intro now already seen.
        activity.onBackPressedDispatcher.onBackPressed()
        StartApp.settle(Duration.ofSeconds(1))
        val home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        // The profile tab's index moves from 3 to 4 when the meme tab is shown, so the index
        // follows MenuTabProvider.
        home.onTabClick(if (MenuTabProvider.isMemeTabEnabled()) 4 else 3, false)
        ComposeSemantics.settle(Duration.ofSeconds(2))
        val profile = home.childFragmentManager.fragments.filterIsInstance<ProfileFragment>().single().requireView()
        ComposeSemantics.awaitText(profile, "Days streak")
        ComposeSemantics.click(profile, "Days streak")
        StartApp.settle(Duration.ofSeconds(2))
        // claimButton() resolves only once the StreakFragment is attached, so this shows the card
        // opened the streaks with no dialog tapped on the way.
        assertEquals("Claim", claimButton().text.toString())
    }
}
