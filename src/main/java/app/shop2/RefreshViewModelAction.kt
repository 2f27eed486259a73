/*
 * Asks the view model to reload the purchased premium avatars.
 */
package app.shop2

import com.syvalix.timepass.app.utils.BaseViewModel

fun refreshViewModelAction(viewModel: BaseViewModel) {
    viewModel.getPurchasedPremiumAvatars()
}
