/*
 * Consumes a one-shot event carrying an API result from the app version check and reacts only to a
 * success result. The response's update type string decides whether the activity's update type is
 * set to immediate or flexible, and whether a shared-preferences flag marking an available update
 * is written as true or false. For an immediate update it also logs an analytics event and shows a
 * dialog that cannot be cancelled, and hands that dialog and the activity to DialogShowListener
 * when it appears. Error and loading results do nothing.
 */
package app.payments

import android.app.AlertDialog
import com.google.android.play.core.install.model.AppUpdateType
import com.syvalix.timepass.api.responses.checkAppVersion.AppVersionResponse
import com.syvalix.timepass.app.ui.activity.MainActivity
import app.events.OneShotEvent as Event
import network.ApiResult

/**
 * Records the update type reported by the app version check and asks for a required update.
 */
class AppUpdateChecker(private val activity: MainActivity) : (Event<*>) -> Unit {
    /**
     * Constant true, so the immediate branch always goes on to write the flag and show the dialog.
     */
    private val showDialog: Boolean = true

    override fun invoke(it: Event<*>) {
        (it.getContentIfNotHandled() as ApiResult<*>?)?.let { uiModel ->
            when (uiModel) {
                is ApiResult.Success<*> -> {
                    val updateType = (uiModel.data as AppVersionResponse?)?.data?.updateType
                    if (updateType == "IMMEDIATE") {
                        activity.updateType = AppUpdateType.IMMEDIATE
                        if (!showDialog) return
                        activity.sharedPrefsService.getPreferences().edit()
                            .putBoolean("is_app_update_available", true)
                            .apply()
                        val dialogBuilder = AlertDialog.Builder(activity)
                        dialogBuilder.setTitle("Please Update App")
                        dialogBuilder.setMessage("You would need to update the app to use it")
                        // A null listener gives the button no action of its own; the show listener
                        // set below receives the dialog and the activity.
                        dialogBuilder.setPositiveButton("Update", null)
                        val alertDialog = dialogBuilder.create()
                        alertDialog.setOnShowListener(DialogShowListener(alertDialog, activity))
                        val dataMap = hashMapOf<String, Any?>("UPDATE_DIALOG_SHOWN" to true)
                        activity.analyticsService.trackEvent(
                            eventName = "Update Dialog Shown",
                            eventProperties = dataMap,
                        )
                        alertDialog.setCancelable(false)
                        alertDialog.show()
                    } else if (updateType == "FLEXIBLE") {
                        activity.updateType = AppUpdateType.FLEXIBLE
                        activity.sharedPrefsService.getPreferences().edit()
                            .putBoolean("is_app_update_available", true)
                            .apply()
                    } else {
                        // Any other value clears the flag, including a null type from a missing
                        // response or body.
                        activity.sharedPrefsService.getPreferences().edit()
                            .putBoolean("is_app_update_available", false)
                            .apply()
                    }
                }
                is ApiResult.Error<*> -> {
                }
                is ApiResult.Loading -> {
                }
            }
        }
    }
}
