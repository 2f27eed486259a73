/*
 * Flips the dark-theme switch on the profile tab and checks both the restart and what a later
 * start reads back. Before and after each test, the activities AppCompat remembers are dropped by
 * reflection and the night mode is reset, because both are process-wide. themeSwitch starts the
 * app, opens the profile tab and returns the first toggleable node. flip clicks that node, settles
 * and reads which activity was started next. The test then checks the saved preference and night
 * mode, resets both process-wide values as a new process would find them, and starts again to see
 * the saved theme applied.
 */
package app.ui.premium

import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import app.dialogs.HomeFragment
import app.dialogs.MenuTabProvider
import app.fragment.ProfileFragment
import backend.TimepassBackend
import com.syvalix.timepass.AppTestRunner
import com.syvalix.timepass.ComposeSemantics
import com.syvalix.timepass.SignIn
import com.syvalix.timepass.StartApp
import com.syvalix.timepass.app.ui.activity.MainActivity
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The settings' dark-theme switch plays the theme splash, then the app starts again in the
 * dark theme, which holds when the app starts anew.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class ThemeSwitchTest {
    private val backend = TimepassBackend().start()

    /**
     * A night mode change recreates every AppCompat activity still listed as active, and this host
     * never destroys the activities of earlier tests (or of an earlier start within one): they are
     * forgotten first, as a new process would not have them.
     */
    private fun forgetActivities() {
        // sActivityDelegates is a private static field of AppCompatDelegate, reached by
        // reflection. get(null) reads the static value, and clearing it leaves no old activity for
        // a night mode change to recreate.
        val delegates = AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }
        (delegates.get(null) as MutableCollection<*>).clear()
    }

    @Before
    fun point() {
        forgetActivities()
        System.setProperty("timepass.baseUrl", backend.baseUrl)
    }

    @After
    fun stop() {
        // The night mode is process-wide, so the next test starts from the system's again.
        forgetActivities()
        // Resetting after forgetting the activities means this change recreates nothing.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        backend.close()
        System.clearProperty("timepass.baseUrl")
    }

    /** From the launcher, the profile tab's dark-theme switch (the settings' first). */
    private fun themeSwitch(): Pair<MainActivity, androidx.compose.ui.semantics.SemanticsNode> {
        val activity = StartApp.startFromLauncher() as MainActivity
        val home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        // The profile tab's index shifts by one with the meme tab: 4 when that tab is enabled, 3
        // when it is not.
        home.onTabClick(if (MenuTabProvider.isMemeTabEnabled()) 4 else 3, false)
        ComposeSemantics.settle(Duration.ofSeconds(2))
        val profile = home.childFragmentManager.fragments.filterIsInstance<ProfileFragment>().single().requireView()
        ComposeSemantics.awaitText(profile, "Dark theme")
        // Finds the switch as the first node that has a toggle state, which holds while the
        // dark-theme switch is the screen's first toggle.
        return activity to ComposeSemantics.nodes(profile).first { SemanticsProperties.ToggleableState in it.config }
    }

    /**
     * Flips the switch and lets the theme splash play (its end saves the theme and starts the app
     * again); returns the activity the app starts again with.
     */
    private fun flip(activity: MainActivity, switch: androidx.compose.ui.semantics.SemanticsNode): String {
        // The app starts itself again after the switch; AppCompat's own recreation is left out.
        forgetActivities()
        switch.config[SemanticsActions.OnClick].action!!.invoke()
        // Four seconds covers the theme splash, at whose end the activity finishes and starts the
        // next one.
        StartApp.settle(Duration.ofSeconds(4))
        assertTrue(activity.isFinishing)
        // The class name of the intent the finishing activity started; component!! fails if that
        // intent named no component.
        return shadowOf(activity).nextStartedActivity.component!!.className
    }

    @Test
    fun switchedOnTheAppStartsAgainDarkAndStaysDark() {
        SignIn.newUser(backend)
        val (activity, switch) = themeSwitch()
        assertEquals(ToggleableState.Off, switch.config[SemanticsProperties.ToggleableState])
        assertEquals(MainActivity::class.java.name, flip(activity, switch))
        // Reads the saved theme straight from shared preferences; the default of -1 makes a
        // missing key fail the check.
        assertEquals(2, activity.sharedPrefsService.getPreferences().getInt("THEME_MODE", -1))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())

        // As a new process finds it: the dark theme saved, the night mode the system's. The
        // launcher applies the saved one, and the switch shows it.
        forgetActivities()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        // The second start goes through the launcher again, which must read the saved theme back
        // from preferences.
        val (_, darkSwitch) = themeSwitch()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(ToggleableState.On, darkSwitch.config[SemanticsProperties.ToggleableState])
    }
}
