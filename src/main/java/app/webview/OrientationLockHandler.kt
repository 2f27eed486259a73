/*
 * Switches the host activity between portrait and landscape and mirrors that choice in the web
 * view model's isLandscape flag.
 */
package app.webview

import android.content.pm.ActivityInfo

internal class OrientationLockHandler(private val fragment: GameFragment) : (Boolean) -> Unit {
    override fun invoke(condition: Boolean) = fragment.run {
        // A game whose orientation is "PORTRAIT" is never rotated. Otherwise true forces portrait
        // and false forces landscape.
        if (orientation != "PORTRAIT") {
            if (condition) {
                getWebViewModel().isLandscape = false
                // With no attached activity, only the view model flag changes.
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                getWebViewModel().isLandscape = true
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        }
    }
}
