/*
 * Builds the fragment's whole screen in Compose. It combines a connectivity check, the shared
 * loading flag, a ranking count and a paged challenge list into one scaffold with a title bar and
 * a content area. The paged items and list state are created once per composition and given to the
 * load watcher, the title bar and the content, so all three work on the same list.
 */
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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import com.syvalix.timepass.app.ui.fragment.challenges.turns.ActiveChallengesViewModel
import com.syvalix.timepass.app.utils.BaseViewModel
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.ui.graphics.RectangleShape
import androidx.paging.compose.collectAsLazyPagingItems

class TurnsFragment : TurnsBaseFragment() {
    lateinit var navigationProvider: NavigationProviderImpl
    lateinit var analyticsService: AnalyticsSink

    /**
     * Scoped to the activity, so other fragments in the same activity share this instance and its
     * flag.
     */
    val baseViewModel: BaseViewModel by activityViewModels()
    /**
     * Scoped to this fragment, so the ranking and paging state last only as long as this fragment.
     */
    private val challengesViewModel: ActiveChallengesViewModel by viewModels(ownerProducer = { this })


    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        // `requireContext` is safe here because `onCreateView` runs only while the fragment is
        // attached.
        return ComposeView(requireContext()).apply {
            setContent {
                TimepassDefaults.TimepassTheme {
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = AppTheme.LocalColors.current.background,
                    ) {
                        // Track network connectivity here
                        val connectivityManager =
                            requireContext().applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        // With no default network this is null, so `capabilities` is null and
                        // `isConnected` becomes false.
                        val activeNetwork = connectivityManager.activeNetwork
                        val capabilities =
                            activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }

                        // Only Wi-Fi or cellular transports count. For example, a network whose
                        // only transport is Ethernet yields false.
                        val isConnected = capabilities?.run {
                            hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                    hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        } ?: false

                        // The connectivity result is used only until `loadingFlag` emits its first
                        // value. After that the LiveData value wins. The whole `State` is passed
                        // on, so readers recompose when it changes.
                        val isOnline = baseViewModel.loadingFlag.observeAsState(
                            isConnected
                        )

                        // Reading `.value` here subscribes this scope, so each new ranking
                        // recomposes the title bar.
                        val ranking = challengesViewModel.rankingFlow.collectAsState().value
                        val pagedChallenges = challengesViewModel.challenges.collectAsLazyPagingItems()
                        val lazyListState = rememberLazyListState()


                        // Handle scrolling / loading behavior
                        LaunchedEffect(pagedChallenges.loadState.refresh) {
                            // Keyed on the refresh load state, so the watcher restarts, and its
                            // previous run is cancelled, whenever refresh moves between loading,
                            // done and error.
                            ChallengeLoadWatcher(pagedChallenges, lazyListState)
                        }

                        Scaffold(
                            modifier = Modifier.fillMaxSize()
                                .background(
                                    color = AppTheme.LocalColors.current.background,
                                    shape = RectangleShape
                                ),
                            topBar = {
                                ChallengeTitleContent(
                                    count = ranking,
                                    showNavigationAction = isOnline,
                                    pager = pagedChallenges
                                )
                            }
                        ) {
                            // `this@TurnsFragment` is qualified because inside `apply`, `this`
                            // would be the `ComposeView`. `innerPadding` carries the scaffold's
                            // padding so content is not drawn under the top bar.
                            ChallengesScreenContent(
                                pager = pagedChallenges,
                                listState = lazyListState,
                                isOnline = isOnline,
                                fragment = this@TurnsFragment, innerPadding = it,
                            )
                        }
                    }
                }
            }
        }
    }
}
