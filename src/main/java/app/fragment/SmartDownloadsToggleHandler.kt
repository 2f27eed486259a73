/*
 * Records a smart downloads toggle press, sending the received isEnabled value under the
 * SMART_DOWNLOADS_TOGGLE property with the analytics event.
 */
package app.fragment

import java.util.HashMap

internal class SmartDownloadsToggleHandler(private val fragment: ProfileFragment) : Function1<Boolean, Unit> {
    override fun invoke(isEnabled: Boolean) {
        val hashMap = HashMap<String, Any?>()
        hashMap.put("SMART_DOWNLOADS_TOGGLE", isEnabled)
        fragment.analyticsService.trackEvent("Smart Downloads Pressed", "smart_downloads_pressed", hashMap, true, true, true, true, true)
    }
}
