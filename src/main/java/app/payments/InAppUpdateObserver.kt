package app.payments

import android.util.Log
import com.syvalix.timepass.app.ui.activity.MainActivity
import li.a_2
import li.c_2

/**
 * Starts the in-app update flow when the update info reports an available update.
 */
class InAppUpdateObserver(private val activity: MainActivity) : (a_2) -> Unit {
    override fun invoke(result: a_2) {
        // The first branch is taken whenever the options resolve; the second only runs when they
        // do not.
        if (result.a == 2 && result.a(c_2.c(activity.updateType).a()) != null) {
            try {
                activity.trackAppUpdateEvent("IMMEDIATE", "DIALOG SHOWN")
                activity.appUpdateManager.d(result, activity.appUpdateLauncher, c_2.c(activity.updateType).a())
            } catch (ex: Exception) {
                Log.e(activity.logTag, "setupInAppUpdates: Failed to start the Immidiate update, ${ex.message}")
            }
        } else if (result.a == 2) {
            // A missing value counts as -1 and fails the check of at least 1.
            val intValue = result.c ?: -1
            if (intValue >= 1 && result.a(c_2.c(activity.updateType).a()) != null) {
                activity.trackAppUpdateEvent("FLEXIBLE", "DIALOG SHOWN")
                // A failure to launch the flow is only logged and does not stop the activity.
                try {
                    activity.appUpdateManager.d(result, activity.appUpdateLauncher, c_2.c(activity.updateType).a())
                } catch (ex: Exception) {
                    Log.e(activity.logTag, "setupInAppUpdates: Failed to start the Flexible update, ${ex.message}")
                }
            }
        }
    }
}
