/*
 * Shows the download manager screen in Compose and reports what the user does there to analytics.
 * On creation it raises a stored visit counter and builds a paged flow of games, ten per page,
 * cached in the scope of the activity-scoped base view model. The view collects that flow and
 * passes it to the downloads screen, along with the shared downloads view model and the click
 * callbacks. Download clicks are logged and start a download only when a Wi-Fi or cellular network
 * is found; back presses and tab changes are logged with all five send flags set.
 */
package app.downloads2

import app.ads.AnalyticsSink
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.compose.collectAsLazyPagingItems
import com.syvalix.timepass.api.models.Game
import com.syvalix.timepass.app.ui.fragment.downloadManager.DownloadsViewModel
import com.syvalix.timepass.app.utils.BaseViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import app.navigation.NavigationProviderImpl
import paging.DownloadablePagingSourceFactory
import app.preferences.SharedPrefsService
import io.realm.kotlin.Realm as ReviewService
import com.syvalix.timepass.app.ui.compose.screens.downloads.DownloadsScreen
import svg.coroutines.SvgRepository
import app.theme.tokens.AppTheme
import app.theme.tokens.TimepassDefaults.TimepassTheme

@AndroidEntryPoint
class DownloadsFragment : HiltFragment() {
    
    /**
     * Both view models come from the hosting activity, so they are shared with other fragments of
     * that activity and outlive this fragment's view.
     */
    private val baseViewModel : BaseViewModel by activityViewModels()
    private val downloadsViewModel : DownloadsViewModel by activityViewModels()

    @Inject lateinit var tvService: SvgRepository

    @Inject lateinit var sharedPrefsService: SharedPrefsService
    @Inject lateinit var adsService: NavigationProviderImpl
    @Inject lateinit var analyticsService : AnalyticsSink
    @Inject lateinit var reviewService : ReviewService

    /**
     * Assigned in onCreate, which the fragment lifecycle runs before onCreateView reads it;
     * reading it earlier would throw UninitializedPropertyAccessException.
     */
    private lateinit var allDownloadablePagingFlow : Flow<PagingData<Game>>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Count how many times the download manager has been opened
        sharedPrefsService.apply {
            // A missing key counts as 0, so the first visit stores 1 and a stored 3 becomes 4.
            // apply() queues the write without waiting for it to reach disk.
            val visits = getPreferences().getInt("DOWNLOAD_MANAGER_VISIT_COUNT", 0) + 1
            getPreferences().edit().putInt("DOWNLOAD_MANAGER_VISIT_COUNT", visits).apply()
        }

        // Caching in the base view model's scope keeps loaded pages across collections and ties
        // them to that activity-scoped model rather than to this fragment. Each onCreate still
        // builds a new Pager with pages of 10.
        allDownloadablePagingFlow = Pager(
            PagingConfig(pageSize = 10),
            pagingSourceFactory = DownloadablePagingSourceFactory(baseViewModel)
        ).flow.cachedIn(baseViewModel.viewModelScope)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {


        return ComposeView(requireContext()).apply {
            setContent {
              TimepassTheme {
                  Column(
                      modifier = Modifier,
                      verticalArrangement = Arrangement.Top,
                      horizontalAlignment = Alignment.Start
                  ) {
                      // The network check supplies the state only while loadingFlag holds no
                      // value; once the flag has one, that value wins. The result is negated into
                      // isActive, so true here marks the screen inactive.
                      val hasMoreDownloadable = baseViewModel.loadingFlag.observeAsState(isInternetAvailable()).value

                      Surface(
                          modifier = Modifier
                              .fillMaxSize(1f)
                              .background(color = AppTheme.colors.background, shape = RectangleShape)
                      ) {
                          // The download callback logs its event first, so the event is sent even
                          // when offline. It then starts the download only if the network check
                          // passes at the moment of the click.
                          DownloadsScreen(
                              viewModel = downloadsViewModel,
                              isActive = !hasMoreDownloadable,
                              allOfflineGamesPagingItems = allDownloadablePagingFlow.collectAsLazyPagingItems(),
                              onItemClick = PlayGameAction(downloadsFragment = this@DownloadsFragment),
                              onDeleteClick = GameDeleteAction(downloadsFragment = this@DownloadsFragment),
                              onDownloadClick = { game: Game ->
                                  analyticsService.trackEvent("Game Download", "game_download", hashMapOf<String, Any?>().apply {
                                      // A game with a missing name, uuid, deeplink or thumbnail
                                      // sends null for that value.
                                      put("GAME_NAME", game.name)
                                      put("GAME_UUID", game.uuid)
                                      put("DEEPLINK", game.deeplink)
                                      // A game whose property is null also sends null here,
                                      // because of the safe call.
                                      put("THUMBNAIL_URL", game.property?.thumbnail)
                                  }, true, true, true, true, true)
                                  if (isInternetAvailable())
                                      downloadsViewModel.startDownload(game)
                              },
                              backButtonClick = {
                                  analyticsService.trackEvent(
                                      eventName = "App back button pressed",
                                      firebaseEventName = "app_back_button_pressed",
                                      eventProperties = hashMapOf<String, Any?>().apply {
                                          // The back event carries only the screen it came from.
                                          put("BACK_FROM", "Downloads Screen")
                                      },
                                      sendFirebase = true,
                                      sendTracker = true,
                                      sendViral = true,
                                      sendAppsFlyer = true,
                                      sendFlows = true
                                  )
                              },
                              onTabSelected = { position ->

                                  if (position == 0) {
                                      // Position 0 is reported as All; every other position, not
                                      // only 1, is reported as Downloaded.
                                      trackTabSelected("All")
                                  } else {
                                      trackTabSelected("Downloaded")
                                  }

                              }
                          )
                      }
                  }
              }
            }
        }
    }

    // True when the active network goes over Wi-Fi or cellular
    private fun isInternetAvailable(): Boolean {
        // The service is looked up through the application context. requireContext throws if the
        // fragment is not attached, so this must run while attached.
        val manager = requireContext().applicationContext
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, or no capabilities for it, the check returns false at once. A
        // network that offers some other transport alone, such as Ethernet, also ends as false
        // below.
        val activeNetwork: Network = manager.activeNetwork ?: return false
        val capabilities: NetworkCapabilities = manager.getNetworkCapabilities(activeNetwork) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
    }

    /**
     * Sends one tab-change event with all five send flags set. The tab callback above picks the
     * name that is passed in.
     */
    private fun trackTabSelected(tabName: String) {
        analyticsService.trackEvent(
            eventName = "Download Manager Tab Selected",
            firebaseEventName = "download_manager_tab_selected",
            eventProperties = hashMapOf<String, Any?>().apply {
                // The screen name is fixed, so every tab event is tied to the downloads screen
                // whichever tab was chosen.
                put("TAB_SELECTED", tabName)
                put("SCREEN_NAME", "Downloads Screen")
            },
            sendFirebase = true,
            sendTracker = true,
            sendViral = true,
            sendAppsFlyer = true,
            sendFlows = true
        )
    }

}
