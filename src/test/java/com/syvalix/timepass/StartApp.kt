/*
 * Starts the app as a launcher tap would, and provides the waiting helpers that the rest of the
 * suite uses. startFromLauncher follows the chain of activities each one starts and returns the
 * last one. settle moves the main looper's clock in 100 ms steps with short real sleeps between
 * them. awaitMemesTab polls the fragments until a steady home screen with the Memes tab is up. The
 * start test combines these and saves a PNG of the result; timepass.baseUrl must be set before the
 * app starts.
 */
package com.syvalix.timepass

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.dialogs.HomeFragment
import app.dialogs.MenuTabProvider
import backend.TimepassBackend
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The README's start command: runs the app under Robolectric from the manifest's launcher
 * activity against the stand-in backend, follows each activity it starts, lets the splash play
 * and saves the screen it reaches to target/start.png. Surefire only runs it when asked by name
 * (mvn test -Dtest=StartApp), not with the tests.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class StartApp {
    @Test
    fun start() = TimepassBackend().start().use { backend ->
        System.setProperty("timepass.baseUrl", backend.baseUrl)
        // Remote Config's console publishes the meme games, so the home screen shows their tab.
        backend.remoteConfig.parameters["enable_meme_game"] = "true"
        // The property and the Remote Config parameter are set before this call because the app
        // reads both while it starts.
        val screen = startFromLauncher()
        awaitMemesTab(screen as FragmentActivity)
        val view = screen.window.decorView
        // The bitmap matches the decor view's laid-out size. NATIVE graphics mode makes the draw
        // below produce real pixels into it.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // PNG is lossless, so the quality argument of 100 has no effect; the path is relative to
        // the working directory.
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Reached ${screen.javaClass.name}; screenshot in target/start.png")
    }

    companion object {
        /**
         * Launches what the manifest names as the launcher, starts each activity that the current
         * one starts, as Android would, and gives the last one's main thread [settle] to run.
         */
        fun startFromLauncher(settle: Duration = Duration.ofSeconds(3)): Activity {
            val context = RuntimeEnvironment.getApplication()
            // getLaunchIntentForPackage gives null when the manifest names no launcher; the loop
            // then never runs, and activity!! fails below.
            var intent: Intent? = context.packageManager.getLaunchIntentForPackage(context.packageName)
            var activity: Activity? = null
            while (intent != null) {
                // The activity class is loaded from the intent's component name and checked to be
                // an Activity.
                val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
                // setup() takes the activity through create, start and resume until it is visible.
                activity = Robolectric.buildActivity(type, intent).setup().get()
                // Running the main looper's due tasks records any startActivity the new activity
                // makes from a posted task before the check below.
                shadowOf(Looper.getMainLooper()).idle()
                // nextStartedActivity takes the next recorded start, or null when there is none,
                // which ends the loop at the activity that starts nothing.
                intent = shadowOf(activity).nextStartedActivity
            }
            // Only the last activity's thread gets this time; the earlier activities stay as they
            // were left.
            settle(settle)
            return activity!!
        }

        /**
         * Settles until Remote Config's fetch at start has turned the Memes tab on and the home
         * screen that MainActivity then builds again with the tab is up: the same home screen for
         * a second of the main thread's clock, as the one it replaces goes at once.
         */
        fun awaitMemesTab(activity: FragmentActivity) {
            var seen: HomeFragment? = null
            var steady = 0
            // 200 rounds of 100 ms allow up to 20 s of the main thread's clock; ten matching
            // rounds in a row, one second, count as steady.
            repeat(200) {
                // singleOrNull gives null while there are no home fragments or two, as during the
                // swap. A home with no view yet, or one seen before the tab is on, also counts as
                // null.
                val home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().singleOrNull()
                    ?.takeIf { it.view != null && MenuTabProvider.isMemeTabEnabled() }
                // Compared by identity: a rebuilt HomeFragment is a new object and so restarts the
                // count.
                if (home != null && home === seen) {
                    if (++steady == 10) return
                } else {
                    seen = home
                    steady = 0
                }
                settle(Duration.ofMillis(100))
            }
            throw AssertionError("Remote Config's fetch did not turn the Memes tab on")
        }

        /**
         * Moves the main thread's clock on in small steps, with a little real time between them
         * for the work that other threads hand back to it (network replies, coroutines on IO,
         * the splash animation's loading).
         */
        fun settle(duration: Duration) {
            // For example, 3 s of clock makes 30 steps and about 0.6 s of real sleep; anything
            // under 100 ms makes no step.
            repeat((duration.toMillis() / 100).toInt()) {
                // The real sleep gives other threads time to hand their results back before the
                // clock moves on.
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            }
        }

        /** Puts the device's active network on Wi-Fi, one of the transports the app counts as online. */
        fun onWifi() {
            val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
            val wifi = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
            // Only the active network's capabilities are replaced; with Wi-Fi as its transport,
            // the app's online check passes.
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        }
    }
}
