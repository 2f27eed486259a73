/*
 * Action that asks the fragment's view model to reset its login state.
 */
package app.auth.compose

import com.syvalix.timepass.app.ui.fragment.auth.AuthFragment

class ViewModelRefreshLambda(
    private val fragment: AuthFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.authViewModel.resetLoginState()
    }
}
