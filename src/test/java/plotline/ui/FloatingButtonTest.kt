/*
 * Robolectric tests of the preview-mode floating button: each test creates PlotlineActivity with a
 * preview link, starts the app, then inspects the requests and uploads recorded by the local
 * Plotline backend. Both backends are started per test instance, their base URLs are published as
 * system properties before each test and cleared after, and shared statics are nulled in between.
 * One test taps the button and polls for a page registration; the other hands an upload callback a
 * reply pointing at a host that answers 403.
 */
package plotline.ui

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import app.flows.AppSingleton
import app.flows.DialogManager
import app.insights.ScreenshotTask
import app.insights.UploadResultCallback
import backend.PlotlineBackend
import backend.TimepassBackend
import com.syvalix.timepass.AppTestRunner
import com.syvalix.timepass.R
import com.syvalix.timepass.StartApp
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.time.Duration
import okhttp3.ResponseBody.Companion.toResponseBody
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import plotline.sdk.ApiClientFactory
import plotline.sdk.ScreenshotUploadCallback
import retrofit2.Response
import so.plotline.insights.Activities.PlotlineActivity

/**
 * In Plotline's test mode (the app opened from a preview link), the floating button shows
 * over the app's screen with the screen's name; a tap takes it away and sends the screen's
 * capture to Plotline's server (here the stand-in) as the screen's page.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class FloatingButtonTest {
    private val backend = TimepassBackend().start()
    private val plotline = PlotlineBackend().start()

    @Before
    fun pointAtStandIns() {
        System.setProperty("timepass.baseUrl", backend.baseUrl)
        System.setProperty("plotline.baseUrl", plotline.baseUrl)
        // Nulling these shared statics keeps instances built in an earlier test from reaching this
        // one.
        AppSingleton.instance = null
        ApiClientFactory.shortTimeoutClient = null
        ApiClientFactory.longTimeoutClient = null
        DialogManager.focusListener = null
        FloatingButtonDialog.instance = null
    }

    @After
    fun stop() {
        // JUnit builds a new test instance per method, so each test gets and closes its own pair
        // of servers.
        backend.close()
        plotline.close()
        System.clearProperty("timepass.baseUrl")
        System.clearProperty("plotline.baseUrl")
    }

    @Test
    fun buttonNamesTheScreenAndSendsItsCapture() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("plotline://preview?token=preview-7"))
        // The activity is created with the link before the launcher start, so preview mode is set
        // when the main screen appears.
        Robolectric.buildActivity(PlotlineActivity::class.java, link).create()
        StartApp.startFromLauncher()

        val button = FloatingButtonDialog.instance
        assertTrue(button.isShowing)
        val label = button.findViewById<TextView>(R.id.plotlinefloatingbutton_screen_name)!!
        assertEquals("app.ui.activity.MainActivity", label.text.toString())

        button.container.performClick()
        assertFalse(button.isShowing)
        var waited = 0
        // Registration arrives asynchronously, so this settles up to 50 times at 200 ms, about 10
        // seconds, stopping early once a registration is seen.
        while (plotline.requests.none { it.path == "/sdk/page/register" } && waited++ < 50) {
            StartApp.settle(Duration.ofMillis(200))
        }
        // first throws if nothing arrived, failing the test rather than timing out silently.
        val page = JSONObject(plotline.requests.first { it.path == "/sdk/page/register" }.body)
        // The page id is the activity class name prefixed with "a:".
        assertEquals("a:app.ui.activity.MainActivity", page.getString("clientPageId"))
        // pageImage holds the upload key; getValue throws when no upload was stored under it.
        assertTrue(plotline.uploads.getValue(page.getString("pageImage")).isNotEmpty())
    }

    /** A capture whose upload the host refuses (403) is not named as a page on Plotline's server. */
    @Test
    fun refusedCaptureIsNotRegistered() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("plotline://preview?token=preview-7"))
        Robolectric.buildActivity(PlotlineActivity::class.java, link).create()
        StartApp.startFromLauncher()
        // Port 0 lets the system pick a free port, read back through host.address.port below.
        val host = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // A length of -1 sends the 403 with no body.
        host.createContext("/") { it.use { exchange -> exchange.sendResponseHeaders(403, -1) } }
        host.start()
        val capture = File.createTempFile("page", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val task = ScreenshotTask().apply { clientPageId = "a:refused"; pageName = "refused"; extras = JSONArray() }
        val reply = """{"data":{"url":"http://127.0.0.1:${host.address.port}/page.png","key":"page.png"}}"""
        // Calling onResponse directly, with a null call, supplies the upload reply without a real
        // request.
        ScreenshotUploadCallback(capture.path, UploadResultCallback(task)).onResponse(null, Response.success(reply.toResponseBody()))
        var waited = 0
        // A refused upload should never register, so this loop normally runs all 15 rounds, about
        // 3 seconds, giving a wrong registration time to show.
        while ((capture.exists() || plotline.requests.none { it.path == "/sdk/page/register" }) && waited++ < 15) {
            StartApp.settle(Duration.ofMillis(200))
        }
        host.stop(0)
        // The capture file must be deleted even though its upload was refused.
        assertFalse(capture.exists())
        assertTrue(plotline.requests.none { it.path == "/sdk/page/register" })
    }
}
