/*
 * Tests the profile tab of a freshly signed-in user against a local backend, driving the started
 * app and asserting on Compose texts, the app's preferences, toasts and started intents. Each test
 * first calls openProfileTab, which points the app at the backend, signs the user in, starts the
 * app on Wi-Fi and switches the home screen to the profile tab. Only then is activity set and the
 * profile view returned. The After step restores the default locale and clears the base URL, so
 * one test's language change or server does not carry into the next.
 */
package app.fragment

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import app.dialogs.HomeFragment
import app.downloads2.DownloadsFragment
import app.feedback.ShareFeedbackFragment
import com.syvalix.timepass.app.ui.fragment.auth.AuthFragmentTest
import app.dialogs.MenuTabProvider
import backend.TimepassBackend
import com.syvalix.timepass.AppTestRunner
import com.syvalix.timepass.ComposeSemantics
import com.syvalix.timepass.SignIn
import com.syvalix.timepass.StartApp
import com.syvalix.timepass.app.ui.activity.MainActivity
import java.time.Duration
import java.util.Locale
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * The profile tab of a signed-in user, opened from the started app's tab bar: the profile with its
 * stats and settings, its logout and its way to the downloads.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class ProfileFragmentTest {
    /**
     * One backend per test instance, started at construction and closed in stop.
     */
    private val backend = TimepassBackend().start()
    /**
     * Set only inside openProfileTab, so a test must call it before reading activity.
     */
    private lateinit var activity: MainActivity
    /**
     * Captured before any test runs, because the Hindi test changes the process-wide default
     * locale.
     */
    private val locale = Locale.getDefault()

    @After
    fun stop() {
        Locale.setDefault(locale)
        backend.close()
        System.clearProperty("timepass.baseUrl")
    }

    private fun openProfileTab(): View {
        // Set before sign-in and start, so the user is created and the app started with this
        // backend's URL in place.
        System.setProperty("timepass.baseUrl", backend.baseUrl)
        // The profile then shows this user as @player0007, the handle the tests below await.
        SignIn.newUser(backend, "9000000007")
        // On Wi-Fi: logout and the language sheet are offered only over Wi-Fi or cellular.
        StartApp.onWifi()
        activity = StartApp.startFromLauncher() as MainActivity
        // single() fails the test unless exactly one HomeFragment is attached.
        val home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        // The profile is the last tab: the fifth with the meme tab, the fourth without.
        home.onTabClick(if (MenuTabProvider.isMemeTabEnabled()) 4 else 3, false)
        ComposeSemantics.settle(Duration.ofSeconds(2))
        // requireView throws if the profile's view is not yet created; the settle above gives the
        // tab switch time to attach it.
        return home.childFragmentManager.fragments.filterIsInstance<ProfileFragment>().single().requireView()
    }

    @Test
    fun profileShowsTheUserAndTheSettings() {
        val profile = openProfileTab()
        ComposeSemantics.awaitText(profile, "@player0007")
        val texts = ComposeSemantics.texts(profile)
        assertTrue(texts.toString(), texts.containsAll(listOf("Settings", "Language", "Rate us on Play Store", "Logout")))
    }

    /** A user who has no avatar sees the default avatar at the top of the profile. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun userWithoutAnAvatarShowsTheDefaultAvatar() {
        val profile = openProfileTab()
        ComposeSemantics.awaitText(profile, "@player0007")
        // The default avatar's colour fills its 120dp circle once the image has loaded.
        fun avatarPixels() = Bitmap.createBitmap(profile.width, profile.height, Bitmap.Config.ARGB_8888)
            .also { profile.draw(Canvas(it)) }
            .let { IntArray(it.width * it.height).apply { it.getPixels(this, 0, it.width, 0, 0, it.width, it.height) } }
            .count { it == Color.parseColor("#94A3B8") }
        // At xhdpi a 120dp circle is 240px across, about 45,000 pixels, so more than 10,000 of the
        // colour means the avatar has drawn without needing the whole circle.
        ComposeSemantics.settleUntil { avatarPixels() > 10_000 }
        assertTrue(avatarPixels() > 10_000)
    }

    @Test
    fun logsOutAfterConfirming() {
        val profile = openProfileTab()
        ComposeSemantics.awaitText(profile, "Logout")
        ComposeSemantics.click(profile, "Logout")
        // The confirmation is looked up by its question through awaitWindow, not under the profile
        // view, and its Yes is clicked there.
        val sheet = ComposeSemantics.awaitWindow("Are you sure you want to logout?")
        ComposeSemantics.click(sheet, "Yes")
        ComposeSemantics.settle(Duration.ofSeconds(2))

        assertEquals("Logged out successfully", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.sharedPrefsService.isLoggedIn())
        // Once logged out, the same profile view shows the login string instead of the user.
        ComposeSemantics.awaitText(profile, activity.getString(com.syvalix.timepass.R.string.login))
    }

    @Test
    fun smartDownloadsSwitchesOff() {
        val profile = openProfileTab()
        ComposeSemantics.awaitText(profile, "Smart downloads")
        // The settings' switches in order: dark theme, smart downloads.
        val switch = ComposeSemantics.nodes(profile).filter { SemanticsProperties.ToggleableState in it.config }[1]
        // The second toggleable node is taken, per the switch order noted above.
        switch.config[SemanticsActions.OnClick].action!!.invoke()
        ComposeSemantics.settle(Duration.ofMillis(500))

        // The lookup defaults to true, so the test passes only if the switch wrote false under
        // this key.
        assertFalse(activity.sharedPrefsService.getPreferences().getBoolean("SMART_DOWNLOAD_TOGGLE", true))
    }

    @Test
    fun downloadedGamesOpenTheDownloads() {
        val profile = openProfileTab()
        ComposeSemantics.awaitText(profile, "Downloaded games")
        ComposeSemantics.click(profile, "Downloaded games")
        AuthFragmentTest.settleUntil { activity.supportFragmentManager.fragments.any { it is DownloadsFragment && it.view != null } }
    }

    @Test
    fun rateUsOpensTheStoreListing() {
        val profile = openProfileTab()
        ComposeSemantics.awaitText(profile, "Rate us on Play Store")
        ComposeSemantics.click(profile, "Rate us on Play Store")

        val store = shadowOf(activity).nextStartedActivity
        // The store intent is expected to carry a market details URI built from the app's own
        // package name.
        assertEquals("market://details?id=" + activity.packageName, store.dataString)
    }

    @Test
    fun languageChangeRestartsTheAppInHindi() {
        val profile = openProfileTab()
        ComposeSemantics.awaitText(profile, "Language")
        ComposeSemantics.click(profile, "Language")
        val sheet = ComposeSemantics.awaitWindow("Hindi")
        ComposeSemantics.click(sheet, "Hindi")
        ComposeSemantics.settle(Duration.ofSeconds(1))

        // Choosing Hindi stores "hi" as the language, sets the default locale, finishes this
        // activity and starts MainActivity anew.
        assertEquals("hi", activity.sharedPrefsService.getLanguage())
        assertEquals("hi", Locale.getDefault().language)
        assertTrue(activity.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun sendsFeedback() {
        val profile = openProfileTab()
        ComposeSemantics.awaitText(profile, "Give us feedback")
        ComposeSemantics.click(profile, "Give us feedback")
        ComposeSemantics.settle(Duration.ofSeconds(1))
        // The sheet is found by its tag; the cast fails if it was not shown.
        val sheet = activity.supportFragmentManager.findFragmentByTag("SHARE_FEEDBACK_FRAGMENT") as ShareFeedbackFragment
        // Blank feedback is refused: nothing is sent and the sheet stays open for the text.
        sheet.binding!!.etFeedback.setText("  ")
        sheet.binding!!.btnSubmitFeedback.performClick()
        ComposeSemantics.settle(Duration.ofSeconds(1))
        assertEquals("Please write your feedback first", ShadowToast.getTextOfLatestToast())
        // Feedback is read back from the backend by the signed-in phone number, so an empty list
        // means nothing was sent.
        assertTrue(backend.feedbackFrom("9000000007").isEmpty())
        assertEquals(View.VISIBLE, sheet.binding!!.btnSubmitFeedback.visibility)
        sheet.binding!!.etFeedback.setText("More word games, please")
        sheet.binding!!.btnSubmitFeedback.performClick()
        // Safe calls are used because the binding may be null while the sheet changes state.
        AuthFragmentTest.settleUntil { sheet.binding?.tvFeedbackSubmitted?.visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, sheet.binding!!.tvFeedbackSubmitted.visibility)
        // Only the second, non-blank text reaches the server, as a single entry.
        assertEquals(listOf("More word games, please"), backend.feedbackFrom("9000000007"))
    }
}
