package app.notification

import android.widget.TextView
import androidx.fragment.app.DialogFragment
import backend.TimepassBackend
import com.syvalix.timepass.AppTestRunner
import com.syvalix.timepass.R
import com.syvalix.timepass.StartApp
import com.syvalix.timepass.api.responses.notification.NotificationItem
import com.syvalix.timepass.app.ui.activity.MainActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Job 45: an in-app notification that reaches the home screen (BaseViewModel.notifications) opens
 * the notification sheet with its title and description; its button closes it.
 */
@RunWith(AppTestRunner::class)
class NotificationBottomSheetTest {
    @Test
    fun homeShowsAnInAppNotification(): Unit = TimepassBackend().start().use { backend ->
        System.setProperty("timepass.baseUrl", backend.baseUrl)
        val activity = StartApp.startFromLauncher() as MainActivity
        activity.baseViewModel.notifications.value = listOf(NotificationItem(
            title = "Weekend cup", description = "Starts at six", image = backend.baseUrl + "/cup.png"
        ))
        StartApp.settle(Duration.ofSeconds(1))
        val sheet = activity.supportFragmentManager.findFragmentByTag("NOTIFICATION_FRAGMENT") as DialogFragment
        val view = sheet.requireView()
        assertEquals("Weekend cup", view.findViewById<TextView>(R.id.tvNotificationTitle)!!.text.toString())
        assertEquals("Starts at six", view.findViewById<TextView>(R.id.tvNotificationDescription)!!.text.toString())
        view.findViewById<TextView>(R.id.tvCta)!!.performClick()
        StartApp.settle(Duration.ofSeconds(1))
        assertNull(activity.supportFragmentManager.findFragmentByTag("NOTIFICATION_FRAGMENT"))
        System.clearProperty("timepass.baseUrl")
    }
}
