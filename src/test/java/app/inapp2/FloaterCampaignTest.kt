package app.inapp2

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import app.flows.AppSingleton
import app.io.PipView
import backend.PlotlineBackend
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.syvalix.timepass.AppTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import plotline.sdk.ApiClientFactory

/**
 * Job 79: a flow whose step is a FLOATER (picture-in-picture image) shows as a floating window,
 * its second image tucks it half away, and its close button ends the step; the show goes to
 * Plotline's server (here the stand-in).
 */
@RunWith(AppTestRunner::class)
class FloaterCampaignTest {

    private val backend = PlotlineBackend().start()

    @Before
    fun pointAtStandIn() {
        System.setProperty("plotline.baseUrl", backend.baseUrl)
        AppSingleton.instance = null
        ApiClientFactory.shortTimeoutClient = null
        ApiClientFactory.longTimeoutClient = null
    }

    @After
    fun stop() {
        backend.close()
        System.clearProperty("plotline.baseUrl")
    }

    private fun layout(type: String, width: Int, height: Int, children: List<JSONObject> = emptyList()) = JSONObject()
        .put("offsetX", 0).put("offsetY", 0).put("margin", JSONArray(listOf(0, 0, 0, 0)))
        .put("padding", JSONArray(listOf(0, 0, 0, 0))).put("width", width).put("height", height)
        .put("alignX", "END").put("alignY", "BOTTOM").put("layoutDirection", "VERTICAL").put("value", "")
        .put("layoutType", type).put("layoutWeight", 1).put("layouts", JSONArray(children))
        .put("styles", JSONObject().put("bgColor", "").put("borderSize", 0).put("borderColor", "")
            .put("borderRadius", 0).put("fontSize", 14).put("fontColor", "").put("fontSpacing", 0.0)
            .put("fontWeight", 400).put("lineHeight", 16).put("textDecoration", JSONArray()).put("fontFamily", ""))

    @Test
    fun floaterShowsTucksAwayAndCloses() {
        val root = layout("CONTAINER", 0, 0, listOf(layout("IMAGE", 80, 80), layout("IMAGE", 24, 24)))
            .put("floaterSettings", JSONObject().put("enabled", true).put("imageUrl", "").put("width", 24).put("height", 24))
        val step = JSONObject().put("id", "step-1").put("type", "FLOATER").put("layout", root)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val campaigns = AppSingleton.getInstance().campaignManager
        campaigns.loadMessages("flow-1", "journey-1", JSONArray(listOf(step)))

        campaigns.onTriggerEvents(activity, null)
        var waited = 0
        while (ShadowDialog.getLatestDialog() !is PipView && waited++ < 200) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val floater = ShadowDialog.getLatestDialog() as PipView
        assertTrue(floater.isShowing)
        assertTrue(AppSingleton.getInstance().isCampaignShowing)

        floater.secondaryView.performClick()
        assertEquals(PipView.VisibilityState.PARTIALLY_VISIBLE, floater.state)

        val close = (floater.container as FrameLayout).getChildAt(2)
        close.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(floater.isShowing)
        assertFalse(AppSingleton.getInstance().isCampaignShowing)
        waited = 0
        while (backend.requests.none { it.path == "/sdk/flow/save-action" } && waited++ < 200) {
            Thread.sleep(10)
        }
        val shown = JSONObject(backend.requests.first { it.path == "/sdk/flow/save-action" }.body)
        assertEquals("flow-1", shown.getString("flowId"))
        assertEquals("show", shown.getString("actionType"))
    }
}
