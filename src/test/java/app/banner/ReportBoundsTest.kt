/*
 * Composes a 40 dp box carrying reportBounds under a set screen name. The test then checks that
 * the SDK singleton's bounds cache holds an entry keyed by screen name and element id. It also
 * checks that the entry goes away once the box leaves composition.
 */
package app.banner

import android.os.Looper
import android.util.Pair
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.flows.AppSingleton
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.syvalix.timepass.AppTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * reportBounds files an element's bounds under the current screen (where the Plotline SDK looks
 * them up for campaigns anchored to it) and takes them back when the element leaves the screen.
 */
@RunWith(AppTestRunner::class)
class ReportBoundsTest {

    @Test
    fun boundsStandUnderTheScreenWhileTheElementIsShown() {
        val sdk = AppSingleton.getInstance()
        // The screen name set before composing becomes the first half of the cache key checked
        // below.
        sdk.screenName = "a:Home"
        val shown = mutableStateOf(true)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            if (shown.value) {
                Box(Modifier.size(40.dp).reportBounds("coins_button"))
            }
        }
        // Idling the main looper lets composition and layout run, so the bounds get reported.
        shadowOf(Looper.getMainLooper()).idle()
        val key = Pair("a:Home", "coins_button")
        assertTrue(sdk.viewBoundsCache.containsKey(key))

        // Removing the box from composition must remove its entry as well.
        shown.value = false
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(sdk.viewBoundsCache.containsKey(key))
    }
}
