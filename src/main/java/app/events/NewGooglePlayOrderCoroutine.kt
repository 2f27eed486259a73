/*
 * Hands a Google Play order to whatever reads the view model's pendingGooglePlayOrder, then resets
 * that holder to null so the order is not left pending.
 */
package app.events

import com.syvalix.timepass.app.utils.BaseViewModel
import app.billing.GooglePlayOrder
import kotlinx.coroutines.delay

internal class NewGooglePlayOrderCoroutine(
    private val viewModel: BaseViewModel,
    private val order: GooglePlayOrder
) {
    suspend fun execute() {
        // Publishes the order briefly, then clears it again.
        viewModel.pendingGooglePlayOrder.value = order
        delay(10L)
        viewModel.pendingGooglePlayOrder.value = null
    }
}
