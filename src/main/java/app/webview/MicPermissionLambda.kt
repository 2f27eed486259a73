/*
 * Lets the mic flow continue by observing the web view state when an access token is stored;
 * otherwise it asks the main activity to require login, passing the JSON string and a login action
 * built around a reload.
 */
package app.webview

import app.util.ColorFactory

class MicPermissionLambda(
    private val fragment: GameFragment,
    private val jsonString: String
) : () -> Unit {
    override fun invoke() {
        // Any non-empty access token counts as logged in.
        if (fragment.sharedPrefs.getAccessToken().length > 0) {
            GameFragment.observeWebViewState(fragment)
        } else {
            val reloadLambda = ReloadLambda(fragment)
            // If no main activity is found, nothing happens.
            ColorFactory.findMainActivity(fragment)?.let { activity ->
                activity.requireLogin(
                    fragment.viewLifecycleOwner,
                    "To connect with friends via a mic",
                    jsonString,
                    "Mic",
                    "Multiplayer",
                    LoginUiAction(reloadLambda, fragment)
                )
            }
        }
    }
}
