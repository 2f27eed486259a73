/*
 * Shows the login screen as a dialog on the host activity's fragment manager, passing screen,
 * segment, splash flag, message and optional game mode as its arguments.
 */
package app.navigation

import androidx.core.os.bundleOf
import kotlin.Pair as KeyValuePair
import com.syvalix.timepass.app.ui.fragment.auth.AuthFragment

class AuthDialogOpener(
    private val host: NavigationProviderImpl,
    private val screenName: String,
    private val segmentName: String,
    private val splashLogin: Boolean,
    private val loginMessage: String,
    private val gameMode: String?
) : () -> Unit {
    override fun invoke() {
        val fragment: AuthFragment = AuthFragment()
        // The game mode may be null, and bundleOf stores that null under its key.
        fragment.setArguments(bundleOf(
            KeyValuePair(("SCREEN_NAME"), screenName),
            KeyValuePair(("SEGMENT_NAME"), segmentName),
            KeyValuePair(("SPLASH_LOGIN_KEY"), splashLogin),
            KeyValuePair(("LOGIN_MESSAGE_KEY"), loginMessage),
            KeyValuePair(("GAME_MODE"), gameMode)
        ))
        // The class name serves as the dialog's fragment tag.
        fragment.show(host.activity.supportFragmentManager, AuthFragment::class.java.name)
    }
}
