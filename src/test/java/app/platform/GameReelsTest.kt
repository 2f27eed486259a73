/*
 * Drives the app from a launcher start against a local TimepassBackend and checks the reels tab
 * and the home feed's suggested row. Each test calls start first, which puts the backend's address
 * in the timepass.baseUrl system property and then launches. After each test, stop undoes this in
 * turn: it halts the carousel, finishes the activity, closes the backend and clears the property.
 * openedGame is how each flow confirms which game a tap launched. The feed-order checks read
 * activity.baseViewModel.suggestedFeed directly, not the screen.
 */
package app.platform

import android.content.Intent
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.HomeFragment
import app.webview.GameFragment
import backend.TimepassBackend
import com.syvalix.timepass.AppTestRunner
import com.syvalix.timepass.ComposeSemantics
import com.syvalix.timepass.StartApp
import com.syvalix.timepass.app.ui.activity.MainActivity
import java.time.Duration
import mediaadapter.ReelViewHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * From the launcher, the Reels tab shows the stand-in's recommended games' reels, best
 * ranked first; the sound and share buttons act on the reel on screen and its play button opens
 * that game. The home feed's suggested reels row shows the same games and opens the one tapped.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class GameReelsTest {
    /**
     * Built with the test instance. JUnit makes a new instance for each test method, so each test
     * gets its own backend, and stop closes it.
     */
    private val backend = TimepassBackend().start()

    /**
     * Set only by start. stop reads it, so a test that never calls start fails in stop on the
     * uninitialized lateinit.
     */
    private lateinit var activity: MainActivity

    @After
    fun stop() {
        // The suggested row's carousel moves on from another thread: it stops, and the screens
        // with it, so that no Compose state is written after the test.
        activity.baseViewModel.stopSuggestedCarousel()
        activity.finish()
        backend.close()
        // Cleared so a later test that does not set the property does not carry this closed
        // backend's address.
        System.clearProperty("timepass.baseUrl")
    }

    private fun start(): MainActivity {
        // Set before the launch so the app's requests at startup reach the local backend.
        System.setProperty("timepass.baseUrl", backend.baseUrl)
        activity = StartApp.startFromLauncher() as MainActivity
        return activity
    }

    private fun openedGame(activity: MainActivity): GameFragment {
        // One second of settling lets the tap's navigation finish. single() then fails if there is
        // no game screen, or more than one.
        StartApp.settle(Duration.ofSeconds(1))
        return activity.supportFragmentManager.fragments.filterIsInstance<GameFragment>().single()
    }

    /** Scrolls the feed's list a screen down, as a swipe up does. */
    private fun scrollDown(view: View) {
        // Needs both a ScrollBy action and a vertical scroll range, so it picks the feed's
        // vertical list and not a horizontal row inside it.
        val list = ComposeSemantics.nodes(view).first {
            SemanticsActions.ScrollBy in it.config && SemanticsProperties.VerticalScrollAxisRange in it.config
        }
        // ScrollBy takes x and y in pixels. 1200 px at xhdpi (2x) is 600dp, a little under the
        // 760dp height set in @Config.
        list.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 1200f)
        // Lets the scroll and any items it brings in compose before the next semantics lookup.
        ComposeSemantics.settle(Duration.ofMillis(300))
    }

    @Test
    fun reelsTabPlaysTheRecommendedGamesReels() {
        val activity = start()
        val home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        // Selects the tab at index 1, which hosts GameReelFragment as a child. The two-second
        // settle lets that child load and bind its first reel.
        home.onTabClick(1, false)
        StartApp.settle(Duration.ofSeconds(2))
        val reels = home.childFragmentManager.fragments.filterIsInstance<GameReelFragment>().single()
        // The reel list's first child is its inner RecyclerView, which gives the bound view holder
        // for each adapter position.
        val pages = reels.binding.reelList.getChildAt(0) as RecyclerView
        var reel = pages.findViewHolderForAdapterPosition(0) as ReelViewHolder
        assertEquals("Runner", reel.binding.gameTitle.text.toString())
        // Held across the lookup below: the same player object is checked again after the holder
        // is fetched anew.
        val player = reel.binding.playerView.player!!
        assertTrue(player.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("/videos/runner.mp4"))
        // Reels start muted, at volume 0, until the sound-off button is tapped.
        assertEquals(0f, player.volume)

        reel.binding.soundOffIcon.performClick()
        // The frames after the tap draw the reel as it stands: sound on, its button Mute.
        StartApp.settle(Duration.ofSeconds(1))
        // Fetched again because the settle may have rebound position 0. The label and icon are
        // read from whichever holder is current.
        reel = pages.findViewHolderForAdapterPosition(0) as ReelViewHolder
        assertEquals(1f, player.volume)
        assertEquals("Mute", reel.binding.muteLabel.text.toString())
        assertEquals(View.VISIBLE, reel.binding.soundOnIcon.visibility)
        // Muting takes effect at once: volume and label are read with no settle in between.
        reel.binding.soundOnIcon.performClick()
        assertEquals(0f, player.volume)
        assertEquals("Unmute", reel.binding.muteLabel.text.toString())

        // This button starts a chooser that wraps a send intent; it does not start a download.
        reel.binding.downloadButton.performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("Race me in Runner on Timepass: https://arcade.example/runner", send.getStringExtra(Intent.EXTRA_TEXT))

        reel.binding.playButton.performClick()
        // The play button opens the game of reel 0, whose id is g-runner.
        assertEquals("g-runner", openedGame(activity).gameId)
    }

    @Test
    fun homeFeedRowShowsTheSameReelsAndOpensOne() {
        val activity = start()
        val home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        // The feed is app.home.HomeFragment, nested as a child of the app.dialogs HomeFragment.
        // Its view holds the Compose content that is searched.
        val feed = home.childFragmentManager.fragments.filterIsInstance<app.home.HomeFragment>().single().requireView()
        // The row is the feed's last section: scroll the feed down to it.
        ComposeSemantics.awaitText(feed, "Puzzle")
        // Up to 20 scrolls of 600dp each. Once the header is in the texts, the remaining passes do
        // nothing, so the loop needs no break.
        repeat(20) {
            if ("Suggested Games" !in ComposeSemantics.texts(feed)) scrollDown(feed)
        }
        // Waits for the row's second item, which shows the row's content has loaded and not only
        // its header.
        ComposeSemantics.awaitText(feed, "2048")
        // The row shows the reels that the app loaded as it started, each once.
        assertEquals(listOf("runner", "2048", "blocks", "sudoku"), activity.baseViewModel.suggestedFeed.value!!.first!!.results.map { it.slug })
        // Clicks the node showing 2048, the second suggested game.
        ComposeSemantics.click(feed, "2048")
        assertEquals("g-2048", openedGame(activity).gameId)
    }

    @Test
    fun signingInLoadsTheReelsAgainInPlace() {
        val activity = start()
        // Lets the first reels page load before it is reset.
        StartApp.settle(Duration.ofSeconds(1))
        // What the sign-in does (AuthFragment): the reels load again from their first page.
        activity.baseViewModel.resetReels()
        StartApp.settle(Duration.ofSeconds(1))
        // After the reload each slug appears once, in the same order, so the first page replaces
        // the old list and is not appended to it.
        val reels = activity.baseViewModel.suggestedFeed.value!!.first!!.results
        assertEquals(listOf("runner", "2048", "blocks", "sudoku"), reels.map { it.slug })
    }
}
