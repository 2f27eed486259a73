/*
 * Extension on PurchasePlanFragment that asks the activity-scoped view model for the active plan
 * and suspends until a non-loading state arrives. An error shows the message and leaves the
 * screen. An active plan clears this fragment from the stack and opens home. Missing or inactive
 * plan data hands control to onComplete.
 */
package dialogs

import android.util.Log
import androidx.fragment.app.FragmentManager
import app.utils.StorageHelper
import com.syvalix.timepass.api.responses.obroTor.response.ActivePlanResponse
import app.ui.compose.UiState
import kotlinx.coroutines.flow.first

suspend fun PurchasePlanFragment.checkCurrentPlan(onComplete: () -> Unit) {
    baseViewModel.getActivePlan()
    // Loading values are skipped, so this waits for whatever state follows getActivePlan, whether
    // it is success, error or another state.
    val planResp = baseViewModel.activePlan.first {
        it !is UiState.LoadingState
    }
    when (planResp) {
        is UiState.ErrorState -> {
            StorageHelper.showMessage(requireContext(), planResp.message)
            try {
                requireActivity().supportFragmentManager.popBackStack()
            } catch (e: Exception) {
                // If popping the back stack throws, the injected navigation provider goes back
                // instead.
                navigationProvider.navigateBack()
            }
        }
        is UiState.SuccessState -> {
            val planData = (planResp.data as ActivePlanResponse).planData
            if (planData != null && planData.active_user_plan != null) {
                val activePlan = planData.active_user_plan
                if (activePlan.isActive == true) {
                    try {
                        val fragmentName = PurchasePlanFragment::class.java.name
                        // POP_BACK_STACK_INCLUSIVE pops the entry named after this class and every
                        // entry above it before home opens.
                        activity?.supportFragmentManager
                            ?.popBackStack(
                                fragmentName,
                                FragmentManager.POP_BACK_STACK_INCLUSIVE
                            )
                    } catch (e: Exception) {
                        Log.i("Activity", "checkCurrentPlan: ${e.message}")
                    }

                    navigationProvider.openHome()
                } else {
                    onComplete.invoke()
                }
            } else {
                onComplete.invoke()
            }
        }

        else -> Unit
    }
}
