/*
 * Runs the real start-up path against a TimepassBackend and checks where it ends. The splash
 * fragment must be gone, there must be a single HomeFragment, and the view model's splash flag
 * must be set. The test then taps the second tab through synthetic touch events and checks that
 * both the pager and the view model's index moved.
 */
package com.syvalix.timepass.app.ui.activity

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.dialogs.HomeFragment
import app.dialogs.MenuTabProvider
import app.ui.premium.SplashFragment
import backend.TimepassBackend
import com.syvalix.timepass.AppTestRunner
import com.syvalix.timepass.StartApp
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The app starts from the manifest's launcher against the stand-in backend, the
 * splash plays and leaves the home screen with its tab bar, and a tap on a tab switches the page.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class StartUpTest {
    /**
     * JUnit makes a new instance for each test, so each test starts its own backend and closes it
     * in stop.
     */
    private val backend = TimepassBackend().start()

    @After
    fun stop() {
        backend.close()
        // Cleared so that a later test which sets no URL does not call this closed backend.
        System.clearProperty("timepass.baseUrl")
    }

    @Test
    fun launcherShowsSplashThenHomeAndTabsSwitch() {
        System.setProperty("timepass.baseUrl", backend.baseUrl)
        val activity = StartApp.startFromLauncher() as MainActivity
        val fragments = activity.supportFragmentManager.fragments
        assertTrue("the splash has removed itself", fragments.none { it is SplashFragment })
        // single fails if the home screen is missing or present twice.
        val home = fragments.single { it is HomeFragment } as HomeFragment
        assertTrue(activity.baseViewModel.splashCompleteState.value)

        val pager = home.binding.mainViewPager
        val tabBar = home.binding.mainTabLayout
        assertEquals(0, pager.currentItem)
        // The tab bar is split into as many equal slots as MenuTabProvider has tabs, so index 1 is
        // the second tab.
        tap(tabBar, index = 1, of = MenuTabProvider.tabs.size)
        // The tap's work runs on the main looper, so the page is checked after a second of clock.
        StartApp.settle(Duration.ofSeconds(1))
        assertEquals(1, pager.currentItem)
        assertEquals(1, activity.baseViewModel.suggestedIndexState.value)
    }

    /** A finger's tap on the middle of one of [of] equal slots across [view]. */
    private fun tap(view: View, index: Int, of: Int) {
        // x is the middle of the slot: on a 720 px bar with 4 slots, index 1 gives 720 × 1.5 / 4 =
        // 270.
        val x = view.width * (index + 0.5f) / of
        val y = view.height / 2f
        val down = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        // The up event keeps the down time and position and comes 50 ms later, so the pair reads
        // as a tap, not a drag.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
    }
}
