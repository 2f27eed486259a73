package turns

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.ads.AnalyticsSink
import app.navigation.NavigationProviderImpl
import app.theme.tokens.AppTheme
import app.theme.tokens.TimepassDefaults
import b00.y_2
import com.google.android.gms.internal.play_billing.a2_2
import com.syvalix.timepass.app.ui.fragment.challenges.turns.ActiveChallengesViewModel
import com.syvalix.timepass.app.utils.BaseViewModel
import f1.n0_2
import q2.p0_2
import v1.y5_2
import v1.q4_2
import x8.g_2

/**
 * Hosts the active-challenges screen in a ComposeView, combining a live connectivity check with
 * the shared online flag before drawing the list.
 */
class TurnsFragment : TurnsBaseFragment() {
    lateinit var navigator: NavigationProviderImpl
    lateinit var tracker: AnalyticsSink

    /**
     * Scoped to the activity, so this state is shared with other fragments of the same activity.
     */
    private val baseViewModel: BaseViewModel by activityViewModels()
    /**
     * Scoped to this fragment, so the paged challenges and ranking are dropped when the fragment
     * is destroyed.
     */
    private val challengesViewModel: ActiveChallengesViewModel by viewModels(ownerProducer = { this })


    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                TimepassDefaults.Theme {
                    y5_2.a(
                        modifier = androidx.compose.foundation.layout.g_2.d(Modifier, 1.0f),
                        color = AppTheme.LocalColors.current.background,
                    ) {
                        // Track network connectivity here
                        val connectivityManager =
                            requireContext().applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        // Null when no network is active, which makes isConnected false.
                        val activeNetwork = connectivityManager.activeNetwork
                        val capabilities =
                            activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }

                        // Only Wi-Fi and cellular count as connected; Ethernet, VPN-only or other
                        // transports read as offline here. This check runs on each recomposition
                        // and does not listen for network changes.
                        val isConnected = capabilities?.run {
                            hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                    hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        } ?: false

                        // Merges the view model's online state with the connectivity result
                        // computed above.
                        val isOnline = y_2.E(
                            baseViewModel.isOnline,
                            isConnected
                        )

                        val ranking = a2_2.m(challengesViewModel.rankingFlow).value
                        val pagedChallenges = g_2.a(challengesViewModel.challenges)
                        val lazyListState = n0_2.a()


                        // Handle scrolling / loading behavior
                        LaunchedEffect(pagedChallenges.e().a) {
                            ChallengeLoadWatcher(pagedChallenges, lazyListState)
                        }

                        q4_2.b(
                            modifier = androidx.compose.foundation.layout.g_2.c(Modifier, 1f)
                                .background(
                                    color = AppTheme.LocalColors.current.background,
                                    shape = p0_2.a
                                ),
                            topBar = {
                                ChallengeTitleContent(
                                    rankingResult = ranking,
                                    isOnline = isOnline,
                                    challenges = pagedChallenges
                                )
                            }
                        ) {
                            // The fragment itself is passed so the content can reach
                            // fragment-level members such as navigator and tracker.
                            ChallengesScreenContent(
                                challenges = pagedChallenges,
                                lazyListState = lazyListState,
                                isOnline = isOnline,
                                fragment = this@TurnsFragment,
                            )
                        }
                    }
                }
            }
        }
    }
}
