/*
 * Handles a tap on the watch-ad button: when the shared ad-ready state is true it calls the
 * dialog's purchaseClicked, and otherwise it shows an "Ad not available" message.
 */
package app.di.sheet

import androidx.compose.runtime.MutableState
import app.utils.StorageHelper

class WatchAdClickHandler(
    @JvmField val screen: PowerPurchaseDialog,
    @JvmField val adReady: MutableState<Boolean>
) : Function0<Unit> {
    /**
     * The state is read at tap time, not when the handler is built.
     */
    override fun invoke(): Unit {
        val ready = adReady.value
        if (ready) {
            screen.purchaseClicked()
        } else {
            val context = screen.requireContext()
            StorageHelper.showMessage(context, "Ad not available")
        }
    }
}
