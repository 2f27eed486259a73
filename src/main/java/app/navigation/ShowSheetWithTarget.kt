package app.navigation

import deeplink.route.DeepLinkDestination
import app.webview.GameDialogFragment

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
        // An empty tag makes this dialog hard to find by tag later.
        dialogFragment.show(host.activity.supportFragmentManager, "")
    }
}
