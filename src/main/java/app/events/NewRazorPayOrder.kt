/*
 * Sets razorPayOrderState to the order, waits 10 ms, then resets it to null, so the state holds
 * each order only briefly.
 */
package app.events

import app.billing.RazorPayOrder
import com.syvalix.timepass.app.utils.BaseViewModel
import kotlinx.coroutines.delay

class NewRazorPayOrder(private val viewModel: BaseViewModel, private val order: RazorPayOrder) {
    suspend operator fun invoke() {
        viewModel.razorPayOrderState.value = order
        delay(10L)
        viewModel.razorPayOrderState.value = null
    }
}
