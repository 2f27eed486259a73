package app.inapp2

import app.flows.AppSingleton
import app.io.MediaDialog
import backend.PlotlineBackend
import backend.TimepassBackend
import com.syvalix.timepass.AppTestRunner
import com.syvalix.timepass.StartApp
import java.time.Duration
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import plotline.sdk.ApiClientFactory

/**
 * Job 79: a Plotline journey whose flow is a picture-in-picture video, triggered by the tab the
 * app opens on ("Tab Selected"), shows over the app's start as a media window; its show goes back
 * to Plotline's server (here the stand-in).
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
        .put("styles", JSONObject().put("bgColor", "").put("borderSize", 0).put("borderColor", "")
            .put("borderRadius", 8).put("fontSize", 14).put("fontColor", "").put("fontSpacing", 0.0)
            .put("fontWeight", 400).put("lineHeight", 16).put("textDecoration", JSONArray()).put("fontFamily", ""))

    @Test
    fun mediaCampaignShowsOverTheAppsStart() {
        val video = layout("VIDEO", backend.baseUrl + "videos/runner.mp4")
        val step = JSONObject().put("id", "step-1").put("type", "PIPVIDEO").put("layout", layout("CONTAINER", children = listOf(video)))
        plotline.addJourney("journey-1", "flow-1", listOf("Tab Selected"), JSONArray(listOf(step)).toString())

        StartApp.startFromLauncher()
        var waited = 0
        while (ShadowDialog.getLatestDialog() !is MediaDialog && waited++ < 50) {
            StartApp.settle(Duration.ofMillis(200))
        }
        val media = ShadowDialog.getLatestDialog() as MediaDialog
        assertTrue(media.isShowing)
        assertTrue(AppSingleton.getInstance().isCampaignShowing)

        waited = 0
        while (plotline.requests.none { it.path == "/sdk/flow/save-action" } && waited++ < 200) {
            Thread.sleep(10)
        }
        val shown = JSONObject(plotline.requests.first { it.path == "/sdk/flow/save-action" }.body)
        assertEquals("flow-1", shown.getString("flowId"))
        assertEquals("show", shown.getString("actionType"))
    }
}
