/*
 * Forwards a click to the navigation provider's navigate call.
 */
package app.ui.challenges

class OpenNavigationAction(private val viewModel: ChallengeFriendsFragment) : () -> Unit {
    override fun invoke() {
        viewModel.navigationProvider.navigate()
    }
}
