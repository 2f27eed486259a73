/*
 * Checks that the graph built by MainApplication injects SplashFragment with the same instances
 * that the Application and MainActivity hold, compared by identity rather than equality.
 */
package app.di

import android.os.Looper
import app.ui.premium.SplashFragment
import com.syvalix.timepass.AppTestRunner
import com.syvalix.timepass.MainApplication
import com.syvalix.timepass.app.ui.activity.MainActivity
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app's Application (MainApplication, from the manifest) builds the graph as it starts, and a
 * screen in MainActivity gets its fields through it: the app-wide bindings are the ones the
 * Application holds, and the navigation provider is the activity's own.
 */
@RunWith(AppTestRunner::class)
class AppGraphTest {

    @Test
    fun splashScreenGetsItsFieldsThroughTheGraph() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        // setup() takes the activity through create, start and resume.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Idling the main looper runs pending fragment transactions, so the splash fragment is
        // attached before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val splash = activity.supportFragmentManager.fragments.filterIsInstance<SplashFragment>().single()

        assertSame(app.analytics, splash.analyticsService)
        assertSame(activity.sharedPrefsService, splash.sharedPrefsService)
        assertSame(activity.navigationProvider, splash.navigationProvider)
    }
}
