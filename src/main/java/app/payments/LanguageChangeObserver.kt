/*
 * Reacts to a non-null (previous, new) language pair by logging it, sending an analytics event and
 * setting a preference flag that marks the language as changed. It then restarts the activity
 * under the new locale.
 */
package app.payments

import android.content.Intent
import android.util.Log
import com.syvalix.timepass.app.ui.activity.MainActivity

/**
 * Observer for app language changes.
 */
class LanguageChangeObserver(private val activity: MainActivity) : (Pair<String, String>?) -> Unit {
    override fun invoke(it: Pair<String, String>?) {
        it?.let {
            val prevLanguage = it.first
            val newLanguage = it.second
            Log.d(activity.logTag, "observeLanguageChange: $prevLanguage to $newLanguage")
            activity.analyticsService.trackEvent(
                eventName = "Language Changed",
                firebaseEventName = "language_changed",
                eventProperties = hashMapOf(
                    "LANGUAGE_CHANGED_FROM" to prevLanguage,
                    "LANGUAGE_CHANGED_TO" to newLanguage
                ),
                sendAppsFlyer = true,
                sendViral = true,
                sendFirebase = true,
            )
            activity.sharedPrefsService.getPreferences()
                .edit()
                .putBoolean("IS_APP_LANGUAGE_CHANGED", true)
                .apply()
            // Reset to null, which this observer ignores, so a later delivery of the current value
            // does not apply the change again.
            activity.baseViewModel.languageChangeEvent.value = null
            activity.setAppLocale(newLanguage)
            // Finishing this activity and starting a new MainActivity lets the locale set above
            // take effect on newly created views.
            val intent = Intent(activity, MainActivity::class.java)
            activity.finish()
            activity.startActivity(intent)
        }
    }
}
