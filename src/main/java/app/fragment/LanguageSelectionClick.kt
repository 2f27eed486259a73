/*
 * Records a language-selection analytics event tagged as pressed from Profile; unlike the other
 * click handlers here, it performs no navigation afterward.
 */
package app.fragment

class LanguageSelectionClick(
    private val fragment: ProfileFragment,
) : () -> Unit {
    override fun invoke() {
        val trackingParams = hashMapOf<String, Any?>(
            "LANGUAGE_BUTTON_PRESSED" to true,
            "PRESSED_FROM" to "Profile",
        )
        fragment.analyticsService.trackEvent(
            "Language Selection Pressed",
            "language_selection_pressed",
            trackingParams,
            true,
            true,
            true,
            true,
            true,
        )
    }
}
