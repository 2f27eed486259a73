/*
 * Reacts to the profile's theme switch: it logs the chosen mode as DARK_MODE, then asks the
 * navigation provider to show the theme-mode screen in fragment_container with that same flag.
 */
package app.fragment

import com.syvalix.timepass.R

internal class ThemeToggleHandler(
    private val fragment: ProfileFragment
) : Function1<Boolean, Unit> {

    override fun invoke(darkMode: Boolean) {
        // Analytics
        fragment.analyticsService.trackEvent(
            "Theme toggle",
            "theme_toggle",
            hashMapOf<String, Any?>("DARK_MODE" to darkMode),
            true,
            true,
            true,
            true,
            true
        )

        fragment.navigationProvider.showThemeModeFragment(R.id.fragment_container, darkMode)
    }
}
