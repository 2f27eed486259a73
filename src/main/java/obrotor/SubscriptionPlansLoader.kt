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

            // Both a success code and a non-null body are required; otherwise items fall back to
            // an empty list.
            if (response.isSuccessful && res != null) {
                // set premium
                viewModel.isPremiumState.value = (res.isPremium == true)
                // items
                viewModel.itemsState.value = res.plans!!
                // history (unique, active only)
                viewModel.historyState.value = res.plans?.filter { it.isActive == true && it.planId != null }
                    ?.mapNotNull { it.planId }?.toSet()?.toList() ?: emptyList()
            } else {
                viewModel.itemsState.value = empty
            }
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.itemsState.value = empty
        }
    }
}
