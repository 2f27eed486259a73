package app.notification

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.dialogs.StreaksIntroDialog
import backend.TimepassBackend
import com.syvalix.timepass.AppTestRunner
import com.syvalix.timepass.ComposeSemantics
import com.syvalix.timepass.R
import com.syvalix.timepass.SignIn
import com.syvalix.timepass.StartApp
import com.syvalix.timepass.app.ui.activity.MainActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Job 45: a reply that carries an in-app notification (the streak claim's, from the home bar's
 * streaks) opens the notification sheet with its title and description; its button closes it.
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
        ComposeSemantics.awaitText(home, "1")
        ComposeSemantics.click(home, "1")
        StartApp.settle(Duration.ofSeconds(1))
        (ShadowDialog.getLatestDialog() as StreaksIntroDialog).findViewById<View>(R.id.btnViewStreaks)!!.performClick()
        StartApp.settle(Duration.ofSeconds(2))
        val streaks = activity.supportFragmentManager.fragments.filterIsInstance<app.streak.StreakFragment>().single()
        streaks.binding.rvStreakList.getChildAt(0).findViewById<TextView>(R.id.tvStreakClaim)!!.performClick()
        StartApp.settle(Duration.ofSeconds(2))
        val sheet = activity.supportFragmentManager.findFragmentByTag("NOTIFICATION_FRAGMENT") as DialogFragment
        val view = sheet.requireView()
        assertEquals("Streak claimed", view.findViewById<TextView>(R.id.tvNotificationTitle)!!.text.toString())
        assertEquals("You got 10 coins for your 1 day streak", view.findViewById<TextView>(R.id.tvNotificationDescription)!!.text.toString())
        view.findViewById<TextView>(R.id.tvCta)!!.performClick()
        StartApp.settle(Duration.ofSeconds(1))
        assertNull(activity.supportFragmentManager.findFragmentByTag("NOTIFICATION_FRAGMENT"))
        System.clearProperty("timepass.baseUrl")
    }
}
