package so.plotline.insights.Activities

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import app.flows.AppSingleton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.syvalix.timepass.AppTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 81: a Plotline preview link (…?token=) opens PlotlineActivity, which keeps the token as the
 * SDK's test-user token, turns test mode on and relaunches the app from its launcher.
 */
@RunWith(AppTestRunner::class)
class PlotlineActivityTest {

    @Test
    fun previewLinkStoresTokenAndRelaunchesTheApp() {
        val context = RuntimeEnvironment.getApplication()
        // The app's own launcher entry, as the manifest of the start-up part declares one.
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        shadowOf(context.packageManager).addResolveInfoForIntent(launcher, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = context.packageName; name = "Launcher" }
        })
        AppSingleton.instance = null

        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://preview.example/plotline?token=preview-42"))
        val activity = Robolectric.buildActivity(PlotlineActivity::class.java, link).create().get()

        assertEquals("preview-42", AppSingleton.getInstance().token)
        assertTrue(AppSingleton.getInstance().isReady)
        assertEquals("yes", AppSingleton.getInstance().getTestUser())
        assertTrue(activity.isFinishing)
        assertEquals(ComponentName(context.packageName, "Launcher"), shadowOf(activity).nextStartedActivity.component)
    }
}
