package plotline.ui

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import app.flows.AppSingleton
import app.flows.DialogManager
import com.syvalix.timepass.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.syvalix.timepass.AppTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 80: in test mode the Plotline floating button floats over the screen naming it, follows the
 * screen the SDK is told about, and a tap takes it away for the page capture.
 */
@RunWith(AppTestRunner::class)
class FloatingButtonTest {

    @Test
    fun buttonNamesTheScreenAndGoesAwayWhenTapped() {
        AppSingleton.instance = null
        AppSingleton.getInstance().isReady = true
        AppSingleton.getInstance().screenName = "a:Home"
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        DialogManager.attachFocusListener(activity)
        shadowOf(Looper.getMainLooper()).idle()
        val button = FloatingButtonDialog.instance
        assertTrue(button.isShowing)
        val label = button.findViewById<TextView>(R.id.plotlinefloatingbutton_screen_name)!!
        assertEquals("Home", label.text.toString())

        AppSingleton.setScreen("Profile")
        assertEquals("Profile", label.text.toString())

        button.container.performClick()
        assertFalse(button.isShowing)
    }
}
