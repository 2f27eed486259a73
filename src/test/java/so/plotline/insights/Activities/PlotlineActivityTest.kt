package so.plotline.insights.Activities

import android.content.Intent
import android.net.Uri
import app.flows.AppSingleton
import backend.PlotlineBackend
import backend.TimepassBackend
import com.syvalix.timepass.AppTestRunner
import com.syvalix.timepass.StartApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import plotline.sdk.ApiClientFactory

/**
 * A Plotline preview link (plotline://preview?token=…) opens PlotlineActivity, which
 * keeps the token, turns the SDK's test mode on and relaunches the app from its launcher; the app
 * then starts the SDK, whose calls to Plotline's server (here the stand-in) come from a test user.
 */
@RunWith(AppTestRunner::class)
class PlotlineActivityTest {
    private val backend = TimepassBackend().start()
    private val plotline = PlotlineBackend().start()

    @Before
    fun pointAtStandIns() {
        System.setProperty("timepass.baseUrl", backend.baseUrl)
        System.setProperty("plotline.baseUrl", plotline.baseUrl)
        // Resets the process-wide singletons, so nothing an earlier test cached carries into this
        // one.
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

    @Test
    fun previewLinkOpensTheAppInTestMode() {
        val context = RuntimeEnvironment.getApplication()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("plotline://preview?token=preview-42"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        // Resolves the link through the package manager, so this fails if no declared intent
        // filter routes it to PlotlineActivity.
        assertEquals(PlotlineActivity::class.java.name, context.packageManager.resolveActivity(link, 0)!!.activityInfo.name)

        val activity = Robolectric.buildActivity(PlotlineActivity::class.java, link).create().get()
        assertEquals("preview-42", AppSingleton.getInstance().token)
        assertTrue(activity.isFinishing)
        val relaunch = shadowOf(activity).nextStartedActivity
        assertEquals(context.packageManager.getLaunchIntentForPackage(context.packageName)!!.component, relaunch.component)

        StartApp.startFromLauncher()
        var waited = 0
        while (plotline.requests.none { it.path == "/sdk/init" } && waited++ < 300) {
            Thread.sleep(10)
        }
        assertEquals("yes", plotline.requests.first { it.path == "/sdk/init" }.testUser)
    }
}
