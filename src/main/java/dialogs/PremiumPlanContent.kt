/*
 * Renders the plan listing paywall and, when a payment result is pending, the payment result
 * sheet, using state from the fragment's view models. The tab index picks a duration from
 * planCodes. That duration filters the plans into a price-sorted visible list, and the plan index
 * picks one of them for purchase. Dismissing the sheet or choosing done, retry or history runs
 * onStateHandled. On success it waits for the active plan to stop loading before popping the
 * screen.
 */
package dialogs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import app.billing.PaymentData2
import app.billing.PurchaseState
import app.membership.ui.showPaywallScreen
import app.purchase.PaymentResultSheet
import app.ui.compose.UiState
import com.syvalix.timepass.R
import com.syvalix.timepass.api.responses.obroTor.response.SubscriptionData
import kotlinx.coroutines.flow.first

@Composable
fun PremiumPlanContent(
    fragment: PurchasePlanFragment,
    plans: State<List<SubscriptionData>>,
    planCodes: State<List<String>>
) {
    val paymentState: PaymentData2? by fragment.baseViewModel.paymentResult.collectAsState()
    // Null when no payment result is pending, and the sheet below is shown only while this is
    // non-null.
    val state = paymentState?.result

    // Captures the state read in this composition and always ends by passing null to
    // handlePaymentResult, whatever the result was.
    val onStateHandled = {

        if (state == PurchaseState.Success) {
            fragment.baseViewModel.launchWithLoading("Starting your premium experience") {
                // Wait until loading has finished before leaving the screen
                fragment.baseViewModel.activePlan.first { it !is UiState.LoadingState<*> }
                fragment.requireActivity().supportFragmentManager.popBackStack()
                fragment.navigationProvider.onPremiumPurchased()
            }
        }

        if (state == PurchaseState.Processing) {
            // A payment that is still processing sets isPremiumState to false instead of
            // navigating away.
            fragment.obroTorViewModel.isPremiumState.value = false
        }
        fragment.baseViewModel.handlePaymentResult(null)
    }

    val pagerState = rememberSaveable {
        mutableIntStateOf(0)
    }


    // Keyed on plans.value, so a new plan list recomputes the default tab. Example: periods
    // [weekly, monthly, yearly] with the last duration-default plan being monthly gives index 1,
    // and a period not in the list falls back to 0.
    val secondPagerState = rememberSaveable(plans.value) {
        val periods = plans.value.mapNotNull { it.period }.distinct()
        val defaultPeriod = plans.value.findLast { it.metadata?.isDurationDefault == true }?.period ?: ""
        mutableIntStateOf(periods.indexOf(defaultPeriod).let { if (it == -1) 0 else it })
    }

    // The tab index must stay within planCodes' bounds, since it is used directly as an index
    // here. An empty planCodes falls back to "weekly".
    val duration = if (planCodes.value.isNotEmpty()) planCodes.value[secondPagerState.intValue]
    else "weekly"


    // toFloatOrNull turns missing or unparsable prices into null, and sortedBy puts those plans
    // first.
    val selectedPlans = remember(plans.value, duration) {
        plans.value.filter { it.period == duration }.sortedBy { it.price?.toFloatOrNull() }
    }

    // Re-runs whenever the tab or the visible plans change. It resets the selected plan to the
    // first isPlanDefault plan, or to 0, overriding any saved pagerState value.
    LaunchedEffect(secondPagerState.intValue, selectedPlans) {
        val defaultPlanIndex =
            selectedPlans.indexOfFirst { it.metadata?.isPlanDefault == true }.let { if (it == -1) 0 else it }
        pagerState.intValue = defaultPlanIndex
    }

    // getOrNull covers an index left over from a longer list, and a null here makes continue and
    // retry do nothing.
    val selectedPlan = selectedPlans.getOrNull(pagerState.intValue)

    if (state != null) {
        // Help is the only action that does not call onStateHandled. Retry restarts the purchase
        // of the currently selected plan before clearing.
        PaymentResultSheet(
            result = state,
            onDismiss = onStateHandled,
            onDoneClick = {
                fragment.analyticsService.trackEvent(
                    "Payment Sheet Done Clicked", eventProperties = hashMapOf(
                        "SCREEN_NAME" to "Plan Listing Screen"
                    )
                )
                onStateHandled()
            },
            onRetryClick = {
                selectedPlan?.uuid?.takeIf { it.isNotEmpty() }?.let { fragment.startPlanPurchase(it) }

                fragment.analyticsService.trackEvent(
                    "Payment Sheet Retry Clicked", eventProperties = hashMapOf(
                        "SCREEN_NAME" to "Plan Listing Screen"
                    )
                )
                onStateHandled()
            },
            onHistoryClick = {
                onStateHandled()

                fragment.analyticsService.trackEvent(
                    "Purchase History Clicked", eventProperties = hashMapOf(
                        "SCREEN_NAME" to "Plan Purchase",
                        "SEGMENT_NAME" to "Payment Result Sheet"
                    )
                )

                fragment.navigationProvider.openListFragment()
            },
            onHelpClick = {

                fragment.analyticsService.trackEvent(
                    "Help And Support Clicked", eventProperties = hashMapOf(
                        "SCREEN_NAME" to "Plan Listing Screen"
                    )
                )
            }
        )
    }

    // isUnderProcess is true while selection is loading or offline mode is on.
    showPaywallScreen(
        analyticsService = fragment.analyticsService,
        subsPlans = plans.value,
        planDurations = planCodes.value,
        onBackButtonClick = { fragment.requireActivity().supportFragmentManager.popBackStack() },
        onContinueWithPlanCtaClick = { selectedPlan?.uuid?.takeIf { it.isNotEmpty() }?.let { fragment.startPlanPurchase(it) } },
        isUnderProcess = (fragment.obroTorViewModel.selected.collectAsState().value is UiState.LoadingState<*>) or fragment.baseViewModel.offlineModeState.collectAsState().value,
        isLoading = fragment.obroTorViewModel.isPremium.collectAsState().value,
        selectedPlanIndex = pagerState.intValue,
        onItemSelected = { pagerState.intValue = it },
        tabIndex = secondPagerState.intValue,
        onTabSelect = { secondPagerState.intValue = it },
        selectedDuration = duration,
        visiblePlans = selectedPlans
    )
}
