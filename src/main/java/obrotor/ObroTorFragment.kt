/*
 * Hosts the coin-pack store screen as a Compose view and turns order responses into payment flows.
 * On creation it loads coin packs and reads the SHOW_PURCHASE_AVATAR_CARD argument. While the view
 * exists, it collects the view model's message stream. On success it starts a Google Play or
 * Razorpay order through the activity-scoped BaseViewModel. onResume and onDestroy toggle the
 * shared ad-shown flag. showBuyPrompt wraps purchase actions in a login check that reloads packs
 * after a fresh login.
 */
package obrotor

import app.util.ColorFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.ads.AnalyticsSink
import app.billing.GooglePlayOrder
import app.billing.OrderType
import app.billing.RazorPayOrder
import app.navigation.NavigationProviderImpl
import app.preferences.SharedPrefsService
import app.theme.tokens.TimepassDefaults
import app.ui.compose.UiState
import com.syvalix.timepass.api.responses.obroTor.response.OrderIdResponse
import com.syvalix.timepass.api.responses.obroTor.response.PackData
import com.syvalix.timepass.app.ui.fragment.obroTor.ObroTorViewModel
import com.syvalix.timepass.app.utils.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ObroTorFragment : FriendsFragment() {

    @Inject lateinit var navigationProvider: NavigationProviderImpl

    @Inject lateinit var analyticsService: AnalyticsSink

    @Inject lateinit var sharedPrefsService: SharedPrefsService

    var selectedPack: PackData? = null

    val obroTorViewModel: ObroTorViewModel by viewModels()

    val baseViewModel: BaseViewModel by activityViewModels()

    var showPurchaseAvatarCard: Boolean? = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        obroTorViewModel.viewModelScope.launch(Dispatchers.IO) {
            obroTorViewModel.getCoinPacks()
        }

        obroTorViewModel.getCoinPacks()

        // The ?: true fallback applies only when there is no arguments bundle at all. A bundle
        // that lacks the key makes getBoolean return false.
        showPurchaseAvatarCard = arguments?.getBoolean("SHOW_PURCHASE_AVATAR_CARD") ?: true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Collection runs in the view lifecycle scope, so it stops when the view is destroyed and
        // starts again for each new view.
        viewLifecycleOwner.lifecycleScope.launch {
            obroTorViewModel.message.collect { uiState ->
                when (uiState) {
                    is UiState.ErrorState ->
                        Toast.makeText(requireContext(), "Failed to start payment", Toast.LENGTH_SHORT).show()
                    is UiState.LoadingState -> { }
                    is UiState.SuccessState -> {
                        // SuccessState data is cast to OrderIdResponse. orderData may be null, so
                        // every field is read with ?. and then stays null.
                        with((uiState.data as OrderIdResponse).orderData) {
                            val tpProductId = this?.tpProductId
                            val orderId = this?.orderId
                            val transactionId = this?.transactionId
                            val paymentProvider = this?.paymentProvider

                            // "google_play" and any other provider value, including null, start a
                            // Google Play order keyed by tpProductId, while "razorpay" uses
                            // orderId. For example, provider "upi" with tpProductId and
                            // transactionId set takes the Google Play path.
                            if (paymentProvider == "google_play") {
                                if (tpProductId != null && transactionId != null) {
                                    // Launched on the activity-scoped BaseViewModel with the main
                                    // dispatcher, so the order is not tied to this fragment's
                                    // view.
                                    baseViewModel.viewModelScope.launch(Dispatchers.Main) {
                                        baseViewModel.newGooglePlayOrderCoroutine(GooglePlayOrder(tpProductId, OrderType.CoinPurchase, transactionId))
                                    }
                                }
                            } else if (paymentProvider == "razorpay") {
                                if (orderId != null && transactionId != null) {
                                    val razorPayOrder = RazorPayOrder(orderId, OrderType.CoinPurchase, transactionId)
                                    baseViewModel.viewModelScope.launch(Dispatchers.Main) {
                                        app.events.NewRazorPayOrder(baseViewModel, razorPayOrder)()
                                    }
                                }
                            } else {
                                if (tpProductId != null && transactionId != null) {
                                    baseViewModel.viewModelScope.launch(Dispatchers.Main) {
                                        baseViewModel.newGooglePlayOrderCoroutine(GooglePlayOrder(tpProductId, OrderType.CoinPurchase, transactionId))
                                    }
                                }
                            }
                            // Runs after every SuccessState, even when the required ids were null
                            // and no order started. This collector does nothing with LoadingState.
                            obroTorViewModel.messageState.value = UiState.LoadingState()
                        }
                    }
                    else -> { }
                }
            }
        }
        return ComposeView(requireContext()).apply {
            setContent {
                TimepassDefaults.TimepassTheme(false) {
                    ObroTorScaffold(this@ObroTorFragment)
                }
            }
        }
    }

    override fun onDestroy() {
        // Undoes the setAdShown(true) made in onResume.
        baseViewModel.setAdShown(false)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Back presses pop the activity's fragment back stack. The callback is registered against
        // viewLifecycleOwner so it goes away with the view. Any exception while registering is
        // ignored.
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                requireActivity().supportFragmentManager.popBackStack()
            }
        }
        baseViewModel.setAdShown(true)
        try {
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
        } catch (e: Exception) { }
    }

    fun showBuyPrompt(loginPromptText: String, actionButtonText: String, action: () -> Unit) {
        // Read before the prompt opens, so the action can tell whether the user logged in during
        // the prompt.
        val isLoggedIn = sharedPrefsService.isLoggedIn()
        // If no main activity is found, the call is skipped and neither the prompt nor the action
        // runs.
        ColorFactory.findMainActivity(this)?.requireLogin(
            lifecycleOwner = viewLifecycleOwner,
            promptText = loginPromptText,
            screenName = "Premium Store Screen",
            actionText = actionButtonText,
            action = {
                // A user who had to log in first gets fresh data before the action runs
                if (!isLoggedIn) {
                    obroTorViewModel.getCoinPacks()
                }
                action()
            },
        )
    }
}
