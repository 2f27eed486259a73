/*
 * Logs an update-app press from the Profile screen, with whether an app update is available as a
 * property.
 */
package app.fragment

import java.util.HashMap

internal class UpdateAppClickHandler(private val fragment: ProfileFragment) : Function1<Boolean, Unit> {
    override fun invoke(isAppUpdateAvailable: Boolean) {
        val hashMap = HashMap<String, Any?>()
        // The pressed flag is always true; only IS_APP_UPDATE_AVAILABLE varies between calls.
        hashMap.put("UPDATE_APP_CTA_PRESSED", true)
        hashMap.put("PRESSED_FROM", "Profile")
        hashMap.put("IS_APP_UPDATE_AVAILABLE", isAppUpdateAvailable)
        fragment.analyticsService.trackEvent("Update App Pressed", "update_app_pressed", hashMap, true, true, true, true, true)
    }
}
