package app.stories

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.fragment.app.FragmentActivity
import app.flows.AppSingleton
import app.inapp2.Story
import app.inapp2.ThumbnailSettings
import backend.PlotlineBackend
import backend.TimepassBackend
import com.syvalix.timepass.AppTestRunner
import com.syvalix.timepass.StartApp
import java.time.Duration
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import plotline.sdk.ApiClientFactory

/**
 * From the story widget's thumbnail on: over the app's start, the story viewer opens at a
 * story's first slide; a tap on the right half moves on to the next slide, which goes to
 * Plotline's server (here the stand-in) as shown; the slide reached is kept, so the viewer opened
 * again resumes after it. No screen of the app hosts the widget (see README), so the test opens
 * the viewer as the widget's thumbnail does.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class StoryDialogTest {
    private val backend = TimepassBackend().start()
    private val plotline = PlotlineBackend().start()

    @Before
    fun pointAtStandIns() {
        System.setProperty("timepass.baseUrl", backend.baseUrl)
        System.setProperty("plotline.baseUrl", plotline.baseUrl)
        AppSingleton.instance = null
        ApiClientFactory.shortTimeoutClient = null
        ApiClientFactory.longTimeoutClient = null
    }

    @After
    fun stop() {
        backend.close()
        plotline.close()
        System.clearProperty("timepass.baseUrl")
        System.clearProperty("plotline.baseUrl")
    }

    private fun story(id: String, slides: List<String>, type: String = "IMAGE", url: String = "") = Story(JSONObject()
        .put("storyId", id).put("thumbnailImg", "").put("storyTitle", "Story $id").put("userFilters", JSONArray())
        .put("slidesData", JSONArray(slides.map { slide ->
            JSONObject().put("slideId", slide).put("duration", 5000).put("slideType", type)
                .put("backgroundUrl", url).put("overlayLayout", JSONObject())
        })))

    private fun tapRight(dialog: StoryDialog, activity: FragmentActivity) {
        val page = activity.supportFragmentManager.findFragmentByTag("f${dialog.pager.currentItem}") as StoryFragment
        val time = SystemClock.uptimeMillis()
        val x = page.requireView().width * 0.75f + 1
        page.requireView().dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 400f, 0))
        page.requireView().dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, 400f, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Shows the viewer; its window's slide-in is then stopped, since Robolectric's view animation
     * runner cannot step an animation on a window's root view (its parent is no view).
     */
    private fun open(viewer: StoryDialog) {
        viewer.show()
        viewer.window!!.decorView.clearAnimation()
    }

    @Test
    fun storiesOpenMoveOnTapAndKeepTheirProgress() {
        val activity = StartApp.startFromLauncher() as FragmentActivity
        var waited = 0
        while (AppSingleton.getInstance().userDatabase == null && waited++ < 50) {
            StartApp.settle(Duration.ofMillis(200))
        }
        val stories = arrayListOf(story("story-1", listOf("s1", "s2", "s3")), story("story-2", listOf("t1")))
        val thumbnails = StoryListAdapter(stories, ThumbnailSettings())

        val viewer = StoryDialog(activity, stories, 0, ThumbnailSettings(), thumbnails.viewedIndexes, thumbnails)
        open(viewer)
        StartApp.settle(Duration.ofMillis(500))
        assertTrue(viewer.isShowing)
        assertEquals(0, viewer.pager.currentItem)
        assertEquals(3, viewer.progressContainer.childCount)

        tapRight(viewer, activity)
        assertEquals(1, viewer.pager.currentItem)
        waited = 0
        while (plotline.requests.none { it.path == "/sdk/flow/save-action" && JSONObject(it.body).optString("slideId") == "s2" } && waited++ < 200) {
            Thread.sleep(10)
        }
        val shown = JSONObject(plotline.requests.first { it.path == "/sdk/flow/save-action" && JSONObject(it.body).optString("slideId") == "s2" }.body)
        assertEquals("story-1", shown.getString("storyId"))
        assertEquals("show", shown.getString("actionType"))

        // Closing reloads the slides viewed; the viewer opened again starts after the one reached.
        StartApp.settle(Duration.ofMillis(500))
        viewer.findViewById<android.view.View>(com.syvalix.timepass.R.id.iv_close_button)!!.performClick()
        assertFalse(viewer.isShowing)
        waited = 0
        while (thumbnails.viewedIndexes["story-1"] != 1 && waited++ < 50) {
            StartApp.settle(Duration.ofMillis(200))
        }
        val again = StoryDialog(activity, thumbnails.stories, 0, ThumbnailSettings(), thumbnails.viewedIndexes, thumbnails)
        open(again)
        StartApp.settle(Duration.ofMillis(300))
        assertEquals(2, again.pager.currentItem)
    }

    /**
     * The pages of a story viewed and closed come back with the screen when Android makes it again
     * (a rotation), without their viewer: a video page whose video doesn't play then leaves the
     * app running.
     */
    @Test
    fun videoPageBroughtBackWithTheScreenLeavesTheAppRunning() {
        val activity = StartApp.startFromLauncher() as FragmentActivity
        val stories = arrayListOf(story("story-v", listOf("v1"), "VIDEO", plotline.baseUrl + "videos/v1.mp4"))
        val viewer = StoryDialog(activity, stories, 0, ThumbnailSettings(), HashMap<String, Int>(), null)
        open(viewer)
        StartApp.settle(Duration.ofMillis(1000))
        assertFalse(viewer.isShowing)

        activity.recreate()
        StartApp.settle(Duration.ofMillis(1000))
        assertTrue(activity.isDestroyed)
    }
}
