/*
 * Returns a callback that calls getPurchasedPremiumAvatars on the view model.
 */
package app.editprofile.ui

import com.syvalix.timepass.app.utils.BaseViewModel

fun ViewModelActionReference(viewModel: BaseViewModel): () -> Unit {
    return {
        viewModel.getPurchasedPremiumAvatars()
    }
}
