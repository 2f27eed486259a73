/*
 * Handles the update info from the app update manager and starts an update flow through the
 * activity's launcher when an update is available. It first tries the update type stored on the
 * activity. If that type is not allowed, it falls back to a flexible update, but only when the
 * installed version has been stale for at least one day. Launch failures are logged and not
 * rethrown.
 */
package app.payments

import android.util.Log
import com.syvalix.timepass.app.ui.activity.MainActivity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * Starts the in-app update flow when the update info reports an available update.
 */
class InAppUpdateObserver(private val activity: MainActivity) : (AppUpdateInfo) -> Unit {
    override fun invoke(result: AppUpdateInfo) {
        if (result.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && result.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(activity.updateType))) {
            try {
                activity.trackAppUpdateEvent("IMMEDIATE", "DIALOG SHOWN")
                activity.appUpdateManager.startUpdateFlowForResult(result, activity.appUpdateLauncher, AppUpdateOptions.defaultOptions(activity.updateType))
            } catch (ex: Exception) {
                Log.e(activity.logTag, "setupInAppUpdates: Failed to start the Immidiate update, ${ex.message}")
            }
        } else if (result.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            // A null staleness becomes -1, so an unknown age never passes the one-day check; for
            // example, 0 days skips and 3 days proceeds.
            val intValue = result.clientVersionStalenessDays() ?: -1
            if (intValue >= 1 && result.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE))) {
                activity.trackAppUpdateEvent("FLEXIBLE", "DIALOG SHOWN")
                try {
                    activity.appUpdateManager.startUpdateFlowForResult(result, activity.appUpdateLauncher, AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE))
                } catch (ex: Exception) {
                    Log.e(activity.logTag, "setupInAppUpdates: Failed to start the Flexible update, ${ex.message}")
                }
            }
        }
    }
}
