/*
 * Click handler for the watch-ad button: it reads adLoaded at click time and starts the purchase
 * flow, otherwise shows an "Ad not available" toast.
 */
package app.di.sheet

import androidx.compose.runtime.MutableState
import app.utils.showToast

class ShowAdAction(
    private val dialogFragment: PowerPurchaseDialog,
    private val adLoaded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (adLoaded.value) {
            dialogFragment.purchaseClicked()
        } else {
            showToast(dialogFragment.requireContext(), "Ad not available")
        }
    }
}
