/*
 * Sets the backend to ask for an IMMEDIATE update, starts the app, and checks the update dialog
 * that appears. The test confirms the dialog's title, that it cannot be cancelled, and that its
 * positive button starts a view intent for the store listing.
 */
package app.payments

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import backend.TimepassBackend
import com.syvalix.timepass.AppTestRunner
import com.syvalix.timepass.StartApp
import com.syvalix.timepass.app.ui.fragment.auth.AuthFragmentTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

/**
 * When the server asks for an immediate update of this build, the started app asks for it
 * with a dialog that cannot be closed, whose Update button opens the app's store listing.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class AppUpdateCheckerTest {
    private val backend = TimepassBackend().start()

    @After
    fun stop() {
        backend.close()
        System.clearProperty("timepass.baseUrl")
    }

    @Test
    fun requiredUpdateAsksForTheStore() {
        System.setProperty("timepass.baseUrl", backend.baseUrl)
        // IMMEDIATE must be set before the app starts and asks for updates.
        backend.updateType = "IMMEDIATE"
        val activity = StartApp.startFromLauncher()
        // The check runs after start, so the test waits until the dialog exists.
        AuthFragmentTest.settleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }

        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("Please Update App", shadowOf(dialog).title)
        // A non-cancelable dialog cannot be dismissed by back or an outside tap.
        assertFalse(shadowOf(dialog).isCancelable)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Robolectric records the intent that the button's click started.
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.example.app", store.dataString)
    }
}
