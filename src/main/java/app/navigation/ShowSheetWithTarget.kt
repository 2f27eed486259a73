package app.navigation

import deeplink.route.DeepLinkDestination
import app.webview.GameDialogFragment
import app.webview.GameFragment

/**
 * Shows the game dialog with deep link data set on the fragment, not through arguments.
 */
internal class ShowSheetWithTarget(
    private val host: NavigationProviderImpl,
    private val data: DeepLinkDestination
) : () -> Unit {

    override fun invoke() {
        val dialogFragment = GameDialogFragment()
        dialogFragment.analytics = data
        // Under the game's exit-dialog tag, so that its Exit, a back press, finds it and leaves
        // the game rather than asking again.
        dialogFragment.show(host.activity.supportFragmentManager, GameFragment.EXIT_DIALOG_TAG)
    }
}
