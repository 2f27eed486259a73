/*
 * Reloads the active plan and suspends until its state stops loading. An active plan pops the
 * purchase screen and opens the online screen. An inactive or missing plan runs the caller's
 * onNotPremium. An error shows its message and goes back.
 */
package app.friends.profile

import android.util.Log
import app.utils.StorageHelper
import app.ui.compose.UiState
import androidx.fragment.app.FragmentManager
import dialogs.PurchasePlanFragment
import kotlinx.coroutines.flow.first

suspend fun FriendsProfileFragment.checkCurrentPlan(onNotPremium: () -> Unit) {
    baseViewModel.getActivePlan()
    // Suspends until a success or error arrives, so a flow that stays in loading keeps this
    // coroutine waiting.
    val planState = baseViewModel.activePlan.first { it !is UiState.LoadingState }
    when (planState) {
        is UiState.SuccessState -> {
            val plan = planState.data.planData?.active_user_plan
            if (plan?.isActive == true) {
                try {
                    // A failure here is only logged, so openOnlineScreen still runs.
                    activity?.supportFragmentManager?.popBackStack(
                        PurchasePlanFragment::class.java.name, FragmentManager.POP_BACK_STACK_INCLUSIVE
                    )
                } catch (e: Exception) {
                    Log.i("Activity", "checkCurrentPlan: " + e.message)
                }
                navigationProvider.openOnlineScreen()
            } else {
                onNotPremium()
            }
        }
        is UiState.ErrorState -> {
            StorageHelper.showMessage(requireContext(), planState.message)
            try {
                // If popping the activity's back stack throws, the navigation provider's back is
                // used instead.
                requireActivity().supportFragmentManager.popBackStack()
            } catch (e: Exception) {
                navigationProvider.navigateBack()
            }
        }
        else -> {}
    }
}
