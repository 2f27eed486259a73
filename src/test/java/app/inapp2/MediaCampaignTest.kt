package app.inapp2

import android.media.MediaMetadataRetriever
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.view.allViews
import app.collections.FontLoader
import app.flows.AppSingleton
import app.io.MediaDialog
import app.io.MediaUtils
import app.io.PipContainer
import app.modal.ModalDialog
import backend.PlotlineBackend
import backend.TimepassBackend
import com.sun.net.httpserver.HttpServer
import com.syvalix.timepass.AppTestRunner
import com.syvalix.timepass.ComposeSemantics
import com.syvalix.timepass.StartApp
import java.io.File
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import plotline.sdk.ApiClientFactory

/**
 * A Plotline journey whose flow is a picture-in-picture video, triggered by the tab the
 * app opens on ("Tab Selected"), shows over the app's start as a media window with its video and
 * caption, once its video is downloaded; its show goes back to Plotline's server (here the
 * stand-in). A tap on it and its close button act, and a campaign on another trigger (the search
 * icon's) shows after it.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class MediaCampaignTest {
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

    private fun layout(type: String, value: String = "", children: List<JSONObject> = emptyList()) = JSONObject()
        .put("offsetX", 0).put("offsetY", 0).put("margin", JSONArray(listOf(0, 0, 0, 0)))
        .put("padding", JSONArray(listOf(0, 0, 0, 0))).put("width", 0).put("height", 0)
        .put("alignX", "END").put("alignY", "BOTTOM").put("layoutDirection", "VERTICAL").put("value", value)
        .put("layoutType", type).put("layoutWeight", 1).put("layouts", JSONArray(children))
        .put("styles", JSONObject().put("bgColor", "#FFFFFF").put("borderSize", 0).put("borderColor", "")
            .put("borderRadius", 8).put("fontSize", 14).put("fontColor", "").put("fontSpacing", 0.0)
            .put("fontWeight", 400).put("lineHeight", 16).put("textDecoration", JSONArray()).put("fontFamily", ""))

    private fun step(id: String, type: String, vararg children: JSONObject) =
        JSONArray(listOf(JSONObject().put("id", id).put("type", type).put("layout", layout("CONTAINER", children = children.toList())))).toString()

    /** The picture-in-picture journey with the video at [videoUrl] on the tab the app opens on, and a modal on the search icon. */
    private fun addCampaigns(videoUrl: String) {
        val video = layout("VIDEO", videoUrl).put("videoSettings", JSONObject().put("autoplay", true).put("repeat", true)
            .put("playButtonUrl", "").put("pauseButtonUrl", "").put("muteUrl", "").put("unmuteUrl", "").put("defaultMute", true)
            .put("closeButtonUrl", plotline.baseUrl + "icons/close.png"))
        plotline.addJourney("journey-1", "flow-1", listOf("Tab Selected"), step("step-1", "PIPVIDEO", layout("TEXT", "Watch 2048"), video))
        plotline.addJourney("journey-2", "flow-2", listOf("Search Icon Pressed"), step("step-2", "MODAL", layout("TEXT", "Try the daily puzzle")))
    }

    private fun shownText(view: View, text: String) =
        view.allViews.any { it is TextView && it.text.toString() == text && it.isShown && it.width > 0 && it.height > 0 }

    @Test
    fun mediaCampaignShowsItsVideoAndCaptionThenTheNextCampaign() {
        val videoUrl = backend.baseUrl + "videos/2048.mp4"
        // The stand-in's video is only an MP4 file's opening box, which nothing decodes under
        // Robolectric: the size a device reads from the downloaded file is told to Robolectric's
        // metadata reader.
        val file = MediaUtils.getSecondaryFilePath(RuntimeEnvironment.getApplication(), videoUrl)
        ShadowMediaMetadataRetriever.addMetadata(file, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640")
        ShadowMediaMetadataRetriever.addMetadata(file, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "360")
        addCampaigns(videoUrl)

        val activity = StartApp.startFromLauncher()
        ComposeSemantics.settleUntil { ShadowDialog.getLatestDialog() is MediaDialog }
        val media = ShadowDialog.getLatestDialog() as MediaDialog
        assertTrue(media.isShowing)
        val window = media.window!!.decorView
        assertTrue(shownText(window, "Watch 2048"))
        val player = window.allViews.filterIsInstance<PipContainer>().single()
        assertTrue(player.isShown && player.width > 0 && player.height > 0)

        var waited = 0
        while (plotline.requests.none { it.path == "/sdk/flow/save-action" } && waited++ < 200) {
            Thread.sleep(10)
        }
        val shown = JSONObject(plotline.requests.first { it.path == "/sdk/flow/save-action" }.body)
        assertEquals("flow-1", shown.getString("flowId"))
        assertEquals("show", shown.getString("actionType"))

        // A tap on the collapsed window (on its caption, which takes no tap of its own) opens it
        // to the whole screen.
        val caption = window.allViews.first { it is TextView && it.text.toString() == "Watch 2048" }
        val at = IntArray(2).also { caption.getLocationInWindow(it) }
        val x = at[0] + caption.width / 2f
        val y = at[1] + caption.height / 2f
        val time = SystemClock.uptimeMillis()
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        window.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        ComposeSemantics.settleUntil { media.window!!.attributes.width == media.screenWidth }
        assertTrue(media.expanded)

        // Its close button ends the campaign, so the next one can show.
        media.ringView.performClick()
        StartApp.settle(Duration.ofMillis(300))
        assertFalse(media.isShowing)
        assertFalse(AppSingleton.getInstance().isCampaignShowing)

        ComposeSemantics.click(activity.window.decorView, "Search")
        ComposeSemantics.settleUntil { ShadowDialog.getLatestDialog() is ModalDialog }
        val modal = ShadowDialog.getLatestDialog() as ModalDialog
        assertTrue(modal.isShowing)
        assertTrue(shownText(modal.window!!.decorView, "Try the daily puzzle"))
    }

    /**
     * A modal closed with the back key runs its layout's own action (here the end of the flow),
     * and Plotline's server hears of it as a click on that action.
     */
    @Test
    fun closingAModalTellsPlotlineOfItsLayoutsAction() {
        val modalLayout = layout("CONTAINER", children = listOf(layout("TEXT", "Try the daily puzzle")))
            .put("onAction", JSONObject().put("name", "dismiss").put("type", "END"))
        val steps = JSONArray(listOf(JSONObject().put("id", "step-2").put("type", "MODAL").put("layout", modalLayout)))
        plotline.addJourney("journey-2", "flow-2", listOf("Search Icon Pressed"), steps.toString())
        val activity = StartApp.startFromLauncher()
        ComposeSemantics.click(activity.window.decorView, "Search")
        ComposeSemantics.settleUntil { ShadowDialog.getLatestDialog() is ModalDialog }
        val modal = ShadowDialog.getLatestDialog() as ModalDialog
        modal.onBackPressed()
        StartApp.settle(Duration.ofMillis(300))
        assertFalse(modal.isShowing)

        var waited = 0
        val clicks = { plotline.requests.filter { it.path == "/sdk/flow/save-action" }.map { JSONObject(it.body) }.filter { it.getString("actionType") == "click" } }
        while (clicks().isEmpty() && waited++ < 200) {
            Thread.sleep(10)
        }
        val click = clicks().single()
        assertEquals("flow-2", click.getString("flowId"))
        assertEquals("journey-2", click.getString("journeyId"))
        assertEquals("dismiss", click.getString("action"))
        assertTrue(click.getBoolean("isCompleted"))
    }

    /**
     * A media campaign whose video the host doesn't have shows no window; its step, tried again
     * at each poll, doesn't keep the next campaign (the search icon's modal) from showing.
     */
    @Test
    fun mediaCampaignWhoseVideoFailsLetsTheNextCampaignShow() {
        // The video's host answers 404 and counts the downloads.
        val asked = AtomicInteger()
        val host = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        host.createContext("/") { it.use { exchange -> asked.incrementAndGet(); exchange.sendResponseHeaders(404, -1) } }
        host.start()
        addCampaigns("http://127.0.0.1:${host.address.port}/missing.mp4")
        val activity = StartApp.startFromLauncher()
        StartApp.settle(Duration.ofSeconds(5))
        host.stop(0)
        assertTrue(ShadowDialog.getShownDialogs().none { it is MediaDialog })
        assertEquals(1, asked.get())

        ComposeSemantics.click(activity.window.decorView, "Search")
        ComposeSemantics.settleUntil(10) { ShadowDialog.getLatestDialog() is ModalDialog }
        val modal = ShadowDialog.getLatestDialog() as ModalDialog
        assertTrue(modal.isShowing)
        assertTrue(shownText(modal.window!!.decorView, "Try the daily puzzle"))
    }

    /** A modal's text font already in the app's font cache is taken from there: its host is not asked again. */
    @Test
    fun cachedFontIsNotFetchedAgain() {
        val asked = AtomicInteger()
        val host = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        host.createContext("/") { it.use { exchange -> asked.incrementAndGet(); exchange.sendResponseHeaders(200, 4); exchange.responseBody.write(byteArrayOf(0, 1, 0, 0)) } }
        host.start()
        val fontUrl = "http://127.0.0.1:${host.address.port}/fonts/Puzzle.ttf"
        val key = MediaUtils.splitKeyAndExtension(fontUrl)
        val fonts = File(RuntimeEnvironment.getApplication().cacheDir, "fonts").apply { mkdirs() }
        File(fonts, key.first + "1." + key.second).writeBytes(byteArrayOf(0, 1, 0, 0))
        FontLoader.instance = null
        val text = layout("TEXT", "Try the daily puzzle")
        text.getJSONObject("styles").put("fontURL", fontUrl)
        plotline.addJourney("journey-2", "flow-2", listOf("Search Icon Pressed"), step("step-2", "MODAL", text))
        val activity = StartApp.startFromLauncher()
        ComposeSemantics.click(activity.window.decorView, "Search")
        ComposeSemantics.settleUntil { FontLoader.getInstance().typefaceCache[fontUrl] != null }
        host.stop(0)
        assertTrue(shownText((ShadowDialog.getLatestDialog() as ModalDialog).window!!.decorView, "Try the daily puzzle"))
        assertEquals(0, asked.get())
    }
}
