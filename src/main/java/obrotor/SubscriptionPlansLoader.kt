/*
 * Fetches subscription plans from the view model's repository and fills its premium, items and
 * history states. A failed response, a null body or a thrown exception instead resets only
 * itemsState to an empty list.
 */
package obrotor

import com.syvalix.timepass.api.responses.obroTor.response.SubscriptionData
import com.syvalix.timepass.app.ui.fragment.obroTor.ObroTorViewModel

class SubscriptionPlansLoader(
    private val viewModel: ObroTorViewModel
) {
    suspend fun load() {
        val empty = emptyList<SubscriptionData>()
        try {
            val response = this.viewModel.repository.getSubscriptionPlans()
            val res = response.body()

            // Only this branch updates isPremiumState and historyState; history keeps each active
            // plan's period once, so active periods m, m, y give m, y.
            if (response.isSuccessful && res != null) {
                // set premium
                viewModel.isPremiumState.value = (res.canUserPurchasePlan == true)
                // items
                viewModel.itemsState.value = res.subscriptionData!!.filterNotNull()
                // plan periods (unique, active only)
                viewModel.historyState.value = res.subscriptionData?.filterNotNull()?.filter { it.isActive == true && it.period != null }
                    ?.mapNotNull { it.period }?.toSet()?.toList() ?: emptyList()
            } else {
                viewModel.itemsState.value = empty
            }
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.itemsState.value = empty
        }
    }
}
