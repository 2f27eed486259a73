package app.belbezo.ui

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.dialogs.HomeFragment
import app.dialogs.MenuTabProvider
import backend.TimepassBackend
import com.syvalix.timepass.AppTestRunner
import com.syvalix.timepass.StartApp
import com.syvalix.timepass.app.ui.activity.MainActivity
import com.syvalix.timepass.composeTexts
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * Job 65: with Remote Config's meme flag on, the Memes tab of the running app shows the meme
 * games screen: the "Create now" bar and the backend's meme categories with their games.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class BelbeZoFragmentTest {
    private val backend = TimepassBackend().start()
    private lateinit var activity: MainActivity

    @Before
    fun openMemesTab() {
        System.setProperty("timepass.baseUrl", backend.baseUrl)
        // What TaskCompleteListener publishes once Remote Config reads enable_meme_game as true.
        MenuTabProvider.tabsFlow.value = true
        activity = StartApp.startFromLauncher() as MainActivity
        val home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        tap(home.binding.mainTabLayout, index = 2, of = MenuTabProvider.tabs.size)
        StartApp.settle(Duration.ofSeconds(3))
    }

    @After
    fun stop() {
        MenuTabProvider.tabsFlow.value = false
        backend.close()
        System.clearProperty("timepass.baseUrl")
    }

    private fun memes(): BelbeZoFragment {
        val home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        return home.childFragmentManager.fragments.filterIsInstance<BelbeZoFragment>().single()
    }

    @Test
    fun memesTabShowsCategoriesAndTheirMemeGames() {
        val texts = composeTexts(memes().requireView())
        assertTrue(texts.toString(), texts.containsAll(listOf("Create now", "Trending", "Funny", "12 played", "5 played")))
    }

    /** A finger's tap on the middle of one of [of] equal slots across [view]. */
    private fun tap(view: View, index: Int, of: Int) {
        val x = view.width * (index + 0.5f) / of
        val y = view.height / 2f
        val down = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
    }
}
