/*
 * Checks that in-app notifications carried by server replies open the NOTIFICATION_FRAGMENT sheet.
 * The first test claims a streak through the home bar, the streaks intro dialog and the streak
 * list. The second signs a new user in through AuthFragmentTest's helpers and relies on the home
 * screen's BaseViewModel.notifications to show the sheet. Both tests read the sheet's title and
 * description views. Each test starts its own local backend and stops it when done.
 */
package app.notification

import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import app.dialogs.StreaksIntroDialog
import backend.TimepassBackend
import com.syvalix.timepass.AppTestRunner
import com.syvalix.timepass.ComposeSemantics
import com.syvalix.timepass.R
import com.syvalix.timepass.SignIn
import com.syvalix.timepass.StartApp
import com.syvalix.timepass.app.ui.activity.MainActivity
import com.syvalix.timepass.app.ui.fragment.auth.AuthFragmentTest
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * A reply that carries an in-app notification (the streak claim's, from the home bar's
 * streaks; a new user's sign-in) opens the notification sheet with its title and description; its
 * button closes it.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class NotificationBottomSheetTest {
    @Test
    fun streakClaimShowsItsNotification(): Unit = TimepassBackend().start().use { backend ->
        System.setProperty("timepass.baseUrl", backend.baseUrl)
        SignIn.newUser(backend)
        val activity = StartApp.startFromLauncher() as MainActivity
        val home = activity.window.decorView
        // A new user's streak chip shows 1. That text is awaited, then tapped.
        ComposeSemantics.awaitText(home, "1")
        ComposeSemantics.click(home, "1")
        StartApp.settle(Duration.ofSeconds(1))
        (ShadowDialog.getLatestDialog() as StreaksIntroDialog).findViewById<View>(R.id.btnViewStreaks)!!.performClick()
        StartApp.settle(Duration.ofSeconds(2))
        val streaks = activity.supportFragmentManager.fragments.filterIsInstance<app.streak.StreakFragment>().single()
        // The first row's claim button sends the claim whose reply carries the notification.
        streaks.binding.rvStreakList.getChildAt(0).findViewById<TextView>(R.id.tvStreakClaim)!!.performClick()
        StartApp.settle(Duration.ofSeconds(2))
        val sheet = activity.supportFragmentManager.findFragmentByTag("NOTIFICATION_FRAGMENT") as DialogFragment
        val view = sheet.requireView()
        assertEquals("Streak claimed", view.findViewById<TextView>(R.id.tvNotificationTitle)!!.text.toString())
        // The description carries the reply's coins and streak length: 10 coins for a 1-day
        // streak.
        assertEquals("You got 10 coins for your 1 day streak", view.findViewById<TextView>(R.id.tvNotificationDescription)!!.text.toString())
        view.findViewById<TextView>(R.id.tvCta)!!.performClick()
        StartApp.settle(Duration.ofSeconds(1))
        // After the button is pressed, the sheet's fragment is gone from the manager.
        assertNull(activity.supportFragmentManager.findFragmentByTag("NOTIFICATION_FRAGMENT"))
        System.clearProperty("timepass.baseUrl")
    }

    /**
     * Through the home screen's own trigger (BaseViewModel.notifications): a new user signs
     * in from the home bar's streaks, and the sign-in's reply carries their welcome notification,
     * which the home screen shows.
     */
    @Test
    fun signInReplyShowsItsNotification() {
        val backend = TimepassBackend().start()
        // The finally block stops the signed-out app and its backend even when an assertion fails.
        try {
            val activity = AuthFragmentTest.startSignedOut(backend)
            val home = activity.window.decorView
            ComposeSemantics.awaitText(home, "Store")
            // The streaks chip, the last that shows the streak's days (the coins chip comes first).
            val days = activity.baseViewModel.streakDays.value.toString()
            ComposeSemantics.nodes(home).last { node ->
                SemanticsActions.OnClick in node.config && node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == days }
            }.config[SemanticsActions.OnClick].action!!.invoke()
            StartApp.settle(Duration.ofSeconds(1))
            (ShadowDialog.getLatestDialog() as StreaksIntroDialog).findViewById<View>(R.id.btnViewStreaks)!!.performClick()
            // Signs in on this number, which the backend treats as a new user with a welcome
            // notification.
            AuthFragmentTest.signIn(activity, backend, "9876543210")
            // The sheet is waited for until its view exists, not just its fragment.
            AuthFragmentTest.settleUntil { activity.supportFragmentManager.findFragmentByTag("NOTIFICATION_FRAGMENT")?.view != null }
            val view = (activity.supportFragmentManager.findFragmentByTag("NOTIFICATION_FRAGMENT") as DialogFragment).requireView()
            assertEquals("Welcome to Timepass", view.findViewById<TextView>(R.id.tvNotificationTitle)!!.text.toString())
            assertEquals("You got 100 coins to start with", view.findViewById<TextView>(R.id.tvNotificationDescription)!!.text.toString())
            // Shown once: the home screen cleared what it showed.
            assertTrue(activity.baseViewModel.notifications.value!!.isEmpty())
        } finally {
            AuthFragmentTest.stopSignedOut(backend)
        }
    }
}
