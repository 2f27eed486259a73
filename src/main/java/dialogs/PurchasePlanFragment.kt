/*
 * Dialog fragment that shows a Compose plan-purchase screen and turns a created order into a
 * payment flow. startPlanPurchase checks for a Wi-Fi or cellular network and an access token,
 * asking MainActivity to log in first when the token is empty. It then marks the order state as
 * loading and runs purchasePlan on the IO dispatcher. onCreateView collects the view model's
 * selected flow and hands an order response to a Google Play or Razorpay order runner launched in
 * the activity-scoped view model. onResume registers a back handler that pops the activity's back
 * stack.
 */
package dialogs

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.ads.AnalyticsSink
import app.billing.GooglePlayOrder
import app.billing.OrderType
import app.billing.RazorPayOrder
import app.events.NewGooglePlayOrderCoroutine
import app.events.NewRazorPayOrder
import app.navigation.NavigationProviderImpl
import app.preferences.SharedPrefsService
import app.theme.tokens.TimepassDefaults
import app.utils.showToast
import com.syvalix.timepass.R
import com.syvalix.timepass.api.responses.obroTor.response.OrderIdResponse
import com.syvalix.timepass.app.ui.activity.MainActivity
import app.ui.compose.UiState
import com.syvalix.timepass.app.ui.fragment.obroTor.ObroTorViewModel
import com.syvalix.timepass.app.utils.BaseViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PurchasePlanFragment : DialogHiltFragment() {

    @Inject
    lateinit var navigationProvider: NavigationProviderImpl

    @Inject
    lateinit var sharedPrefsService: SharedPrefsService

    @Inject
    lateinit var analyticsService: AnalyticsSink

    /**
     * Fragment-scoped view model that holds the order state plus the items and history flows the
     * screen renders.
     */
    val obroTorViewModel: ObroTorViewModel by viewModels()

    /**
     * Activity-scoped view model, shared with other fragments of the same activity and outliving
     * this one; the order runners are launched in its scope.
     */
    val baseViewModel: BaseViewModel by activityViewModels()

    fun startPlanPurchase(planId: String) {
        analyticsService.trackEvent(
            eventName = "Buy Clicked",
            eventProperties = hashMapOf("PURCHASE_TYPE" to "Plan Purchase")
        )

        // Kept as a lambda so it can run at once or later as the callback after a successful
        // login.
        val startPurchase = {
            obroTorViewModel.selectedState.value = UiState.LoadingState()
            obroTorViewModel.viewModelScope.launch(Dispatchers.IO) {
                purchasePlan(obroTorViewModel, planId)
            }
        }

        val connectivityManager = requireContext().applicationContext.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager

        val network = connectivityManager.activeNetwork
        val networkCapability = network?.let { connectivityManager.getNetworkCapabilities(it) }

        // Only Wi-Fi or cellular transports count as connected. For example, a network reporting
        // only an Ethernet transport fails both checks and gets the no-internet toast.
        if (network == null || networkCapability == null ||
            !(networkCapability.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || networkCapability.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
        ) {
            showToast(requireContext(), getString(R.string.no_internet))
            return
        }

        // An empty access token is treated as logged out and the purchase starts only in the login
        // callback. If the activity is not a MainActivity, nothing happens.
        if (sharedPrefsService.getAccessToken().isEmpty()) {
            (activity as? MainActivity)?.let {
                it.requireLoginThen(
                    viewLifecycleOwner,
                    "To remove ads & access plans",
                    "Plan Listing Screen",
                    "Buy Plan",
                    { startPurchase() },
                )
            }
        } else {
            startPurchase()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Resets the order state before the collector below starts.
        obroTorViewModel.selectedState.value = null

        // Collection is tied to the view lifecycle; collectLatest cancels handling of a previous
        // result if a new one arrives while it is still running.
        viewLifecycleOwner.lifecycleScope.launch {
            obroTorViewModel.selected.collectLatest { result ->
                when (result) {
                    is UiState.SuccessState -> {
                        (result.data as OrderIdResponse).orderData?.let {
                            val provider = it.paymentProvider
                            val googleProductId = it.tpProductId
                            val orderId = it.orderId
                            val transactionId = it.transactionId

                            // The provider string picks the runner. "google_play" and any other
                            // value, including null, go to Google Play, and "razorpay" goes to
                            // Razorpay. Each path silently skips when its required ids are null.
                            if (provider == "google_play") {
                                if (googleProductId != null && transactionId != null) {
                                    // Offline mode is switched on before the Google Play runner
                                    // starts; the Razorpay path leaves it unchanged.
                                    baseViewModel.setOfflineMode(true)
                                    baseViewModel.viewModelScope.launch(Dispatchers.Main) {
                                        // Launched on Main in the activity-scoped view model's
                                        // scope, so the order flow does not depend on this
                                        // fragment staying alive.
                                        NewGooglePlayOrderCoroutine(
                                            baseViewModel,
                                            GooglePlayOrder(
                                                googleProductId,
                                                OrderType.PlanPurchase,
                                                transactionId
                                            )
                                        ).execute()
                                    }
                                }
                            } else if (provider == "razorpay") {
                                // Razorpay needs the order id and the transaction id; the Google
                                // product id is ignored here.
                                if (transactionId != null && orderId != null)
                                    baseViewModel.viewModelScope.launch(Dispatchers.Main) {
                                        NewRazorPayOrder(
                                            baseViewModel,
                                            RazorPayOrder(
                                                orderId,
                                                OrderType.PlanPurchase,
                                                transactionId
                                            )
                                        )()
                                    }
                            } else {
                                // Fallback for an unrecognised provider, identical to the
                                // google_play branch.
                                if (googleProductId != null && transactionId != null) {
                                    baseViewModel.setOfflineMode(true)
                                    baseViewModel.viewModelScope.launch(Dispatchers.Main) {
                                        NewGooglePlayOrderCoroutine(
                                            baseViewModel,
                                            GooglePlayOrder(
                                                googleProductId,
                                                OrderType.PlanPurchase,
                                                transactionId
                                            )
                                        ).execute()
                                    }
                                }
                            }
                        }


                    }

                    is UiState.ErrorState -> {
                        // An error result only shows a short toast; the dialog stays open and the
                        // user can retry.
                        Toast.makeText(
                            requireContext(),
                            "Error in starting payment",
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    else -> Unit
                }
            }

        }


        // Items and history are collected as Compose State and passed, along with this fragment,
        // to PremiumPlanContent inside the app theme.
        return ComposeView(requireContext()).apply {
            setContent {

                val items = obroTorViewModel.items.collectAsState()
                val history = obroTorViewModel.history.collectAsState()

                TimepassDefaults.TimepassTheme {
                    PremiumPlanContent(
                        this@PurchasePlanFragment,
                        items,
                        history,
                    )
                }

            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Registered against the view lifecycle owner, so it is removed when the view is
        // destroyed. It pops the activity's fragment back stack.
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                requireActivity().supportFragmentManager.popBackStack()
            }
        }

        try {
            requireActivity()
                .onBackPressedDispatcher
                .addCallback(
                    viewLifecycleOwner,
                    onBackPressedCallback
                )
        } catch (e: Exception) {
            // Registration failures are ignored
        }
    }

    companion object {
        const val defaultCode = 0
    }
}
