/*
 * Shows the user's membership plan in a Compose screen hosted by a fragment, driven by plan state
 * held in an activity-scoped view model. The fragment starts the plan fetch in onCreate. In
 * onCreateView it collects the view model's activePlan and isPlanActive flows and renders a
 * loading, error or success layout in both the top bar and the body. On success, createPlanState
 * turns the response and the flag into a SubscriptionState, which each slot builds on its own from
 * the same inputs. The store action checks for a Wi-Fi or cellular network, then logs an analytics
 * event and navigates, or shows a toast if there is none.
 */
package ui.hilt

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedIconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import app.ads.AnalyticsSink
import app.events.DateParser
import app.membership.MembershipCard
import app.membership.ui.MembershipContent
import app.navigation.NavigationProviderImpl
import app.purchase.SubscriptionState
import app.theme.tokens.TimepassDefaults
import app.theme.tokens.LocalTimepassColors
import app.utils.showToast
import com.syvalix.timepass.R
import com.syvalix.timepass.api.responses.obroTor.response.ActivePlanResponse
import app.ui.compose.UiState as Result
import com.syvalix.timepass.app.utils.BaseViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hilt entry point, so the injected fields below are set before onCreate and the composable
 * callbacks use them.
 */
@AndroidEntryPoint
class MembershipFragment : HiltFragment() {

    /**
     * Used only from the store click handler to open the purchase screen.
     */
    @Inject
    lateinit var navigationProvider: NavigationProviderImpl

    /**
     * Receives the store-click event, and only after the network check passes.
     */
    @Inject
    lateinit var analyticsService: AnalyticsSink

    /**
     * Scoped to the host activity, so the plan state outlives this fragment's view and is shared
     * with any other fragment of that activity that asks for the same view model.
     */
    private val viewModel : BaseViewModel by activityViewModels()

    /**
     * Selects the Upcoming state in createPlanState ahead of every other branch; it is set once
     * from the fragment arguments.
     */
    private var showUpcomingPlan: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing key both leave the flag false.
        showUpcomingPlan = arguments?.getBoolean("showUpcomingPlanScreenState") ?: false
        // Starts the fetch every time the fragment is created, including recreation after a
        // configuration change, since onCreate runs again then.
        viewModel.getActivePlan()
    }

    /**
     * Returns a ComposeView instead of inflating a layout, and the whole UI is set through
     * setContent.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent {
            TimepassDefaults.TimepassTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    // Both reads subscribe the composition to the flows, so any new emission
                    // recomposes the top bar and body. The value named isPlanCancelled comes from
                    // isPlanActive and is passed unchanged to createPlanState.
                    val isPlanCancelled = viewModel.isPlanActive.collectAsState()
                    val planState = viewModel.activePlan.collectAsState()

                    // The top bar mirrors the body's state: a MembershipCard with no plan while
                    // loading or on error, differing only in its boolean argument, and a built
                    // plan on success.
                    Scaffold(
                        topBar = {
                            when (val state = planState.value) {
                                is Result.LoadingState -> MembershipCard(null, false)
                                is Result.ErrorState -> MembershipCard(null, true)
                                is Result.SuccessState -> {
                                    val activePlan = createPlanState(
                                        response = state.data,
                                        isPlanCancelled = isPlanCancelled.value
                                    )
                                    MembershipCard(activePlan,false)
                                }
                                else -> {}

                            }
                        }
                    ) { paddingValues ->
                        Column(
                            modifier = Modifier
                                .background(
                                    color = LocalTimepassColors.current.background,
                                    shape = RectangleShape
                                )
                                .padding(paddingValues)
                                .fillMaxSize()
                                .padding(12.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Same state read as the top bar; any UiState outside the three
                            // handled cases leaves the column empty.
                            when (val state = planState.value) {
                                is Result.LoadingState -> CircularProgressIndicator()
                                is Result.ErrorState -> {
                                    // The image is sized 100 dp with its bottom padding inside
                                    // that size, so the drawable gets 90 dp of height above the
                                    // retry button.
                                    Image(
                                        painter = painterResource(id = R.drawable.ic_ghost),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .size(100.dp)
                                            .padding(bottom = 10.dp)
                                    )
                                    // Retry calls the same getActivePlan used in onCreate, and the
                                    // screen changes again once activePlan emits a new state.
                                    OutlinedIconButton(
                                        onClick = viewModel::getActivePlan, content = MembershipComposables.previewLambda)
                                }

                                is Result.SuccessState -> {
                                    // Built here separately from the top bar's copy, so each
                                    // recomposition of this branch parses the expiry date again.
                                    val activePlan = createPlanState(
                                        response = state.data,
                                        isPlanCancelled = isPlanCancelled.value
                                    )
                                    // The lambda runs on user action, not during composition, so
                                    // the network state is read at click time.
                                    MembershipContent(activePlan, {
                                        val context = requireContext()
                                            .applicationContext
                                        val connectivityManager =
                                            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                                        // Counts as connected only when an active network reports
                                        // a Wi-Fi or cellular transport; no active network, no
                                        // capabilities, or any other transport gives false.
                                        val isNetworkConnected =
                                            connectivityManager.activeNetwork?.let { network ->
                                                val networkCapabilities =
                                                    connectivityManager.getNetworkCapabilities(network)
                                                // Comparing with true turns null capabilities into
                                                // false instead of a null result.
                                                networkCapabilities?.hasTransport(
                                                    NetworkCapabilities.TRANSPORT_WIFI
                                                ) == true || networkCapabilities?.hasTransport(
                                                    NetworkCapabilities.TRANSPORT_CELLULAR
                                                ) == true
                                            } ?: false

                                        if (isNetworkConnected) {
                                            // The event name and screen property are fixed
                                            // strings, and tracking happens only on the connected
                                            // path.
                                            analyticsService.trackEvent(
                                                "Go To Store Clicked",
                                                eventProperties = hashMapOf(
                                                    "SCREEN_NAME" to "Membership Screen"
                                                )
                                            )
                                            navigationProvider.showObroTorFragment()
                                        } else {
                                            // Without a usable network the user sees only a toast;
                                            // no event is sent and no navigation happens.
                                            showToast(requireContext(), getString(R.string.no_internet))
                                        }
                                    }, Modifier.animateContentSize())
                                }
                                else -> {}
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps the response and the flag to one SubscriptionState; the branches are checked in order,
     * so the first match wins.
     */
    private fun createPlanState(
        response: ActivePlanResponse,
        isPlanCancelled: Boolean
    ): SubscriptionState {
        val activePlanData = response.planData
        // A missing planData or active_user_plan leaves plan null, and the fallbacks below cover
        // that case.
        val plan = activePlanData?.active_user_plan
        // With no plan or no expiry date, an empty string goes to the parser.
        val dateString = plan?.expiryDate ?: ""
        // The pattern expects six fractional-second digits followed by a literal Z, and the parsed
        // result is passed as remainingDays in every state that carries it.
        val date = DateParser.parse(dateString, "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'")
        // Without a plan, the name falls back to the expired string resource.
        val name = plan?.planName ?: getString(R.string.expired)
        val details = plan?.upcomingPlanDetails
        return when {
            // With showUpcomingPlan true, Upcoming is returned even when the flag is false or the
            // plan is null.
            showUpcomingPlan -> SubscriptionState.Upcoming(
                planName = name,
                remainingDays = date,
                upcomingPlanDetails = details 
            )
            // With showUpcomingPlan false, a false flag yields Expired whatever the plan contains.
            !isPlanCancelled -> SubscriptionState.Expired
            // Only a true flag reaches this branch, and isExpiring must be exactly true; null or
            // false falls through to Active.
            isPlanCancelled && plan?.isExpiring == true -> SubscriptionState.Expiring(
                planName = name,
                remainingDays = date
            )
            else -> SubscriptionState.Active(
                planName = name,
                remainingDays = date,
                upcomingPlanDetails = details 
            )
        }
    }

}
