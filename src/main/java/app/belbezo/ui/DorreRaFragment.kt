/*
 * Hosts the meme-game list screen in Compose and decides what happens when a meme is tapped or
 * liked. onCreate reads the category arguments and builds the paging flow from DorreRaViewModel
 * before onCreateView sets the Compose content. handleMemeClick looks the meme up through the
 * activity-scoped BaseViewModel. It then either opens the draft screen, or packs the game into a
 * bundle, checks connectivity and premium access, records history, logs analytics and navigates.
 * onLikeClicked logs the click, attaches a result observer and then asks BaseViewModel to change
 * the like.
 */
package app.belbezo.ui

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.paging.PagingData
import com.syvalix.timepass.R
import com.syvalix.timepass.api.responses.belbeZo.Meme
import com.syvalix.timepass.app.utils.BaseViewModel
import com.syvalix.timepass.belbeZo.DorreRaViewModel
import com.google.gson.Gson
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import app.navigation.NavigationProviderImpl
import app.preferences.SharedPrefsService
import app.storage3.GameStorage
import app.ads.AnalyticsSink
import app.theme.tokens.TimepassDefaults
import app.utils.StorageHelper

class DorreRaFragment : HiltDorreRaFragment() {
    /**
     * Scoped to the activity, so like results, history and lookups are shared with other fragments
     * of the same activity.
     */
    val baseViewModel: BaseViewModel by activityViewModels()
    val dorreRaViewModel: DorreRaViewModel by viewModels()
    /**
     * Assigned once in onCreate, so it exists before the Compose content is built and stays the
     * same when the view is recreated.
     */
    lateinit var memePager: Flow<PagingData<Meme>>
    lateinit var categoryName: String

    @Inject
    lateinit var sharedPrefsService: SharedPrefsService

    @Inject
    lateinit var navigationProvider: NavigationProviderImpl

    @Inject
    lateinit var unusedService: GameStorage

    @Inject
    lateinit var analyticsService: AnalyticsSink

    lateinit var categorySlug: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to "my-games" when no slug argument is given. The value "draft" later sends
        // meme taps to the draft screen instead of the game screen.
        categorySlug = arguments?.getString("CATEGORY_ID") ?: "my-games"
        categoryName = arguments?.getString("categoryName") ?: getString(R.string.meme_games)
        memePager = dorreRaViewModel.fetchMemeTemplate(categorySlug)

        requireActivity().supportFragmentManager.setFragmentResultListener(
            "refresh_meme_pager",
            this
        ) { _, _ ->
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) =
        ComposeView(requireContext()).apply {
            setContent {
                // Each render constructs ScaffoldContent with this fragment and invokes it inside
                // TimepassTheme.
                TimepassDefaults.TimepassTheme {
                    ScaffoldContent(this@DorreRaFragment)()
                }

            }

        }

    /**
     * A null or blank id, or a meme the lookup cannot find, only shows an error toast. Being
     * suspend, it must be called from a coroutine.
     */
    suspend fun handleMemeClick(segment: String, memeUUID: String?) {
        if (memeUUID == null || memeUUID.isBlank()) {
            StorageHelper.showToast(requireContext(), getString(R.string.unexpected_error))
            return
        }

        val safeUuid = memeUUID
        val meme = baseViewModel.getDorreRaByUuid(safeUuid)
        val parentGame = meme?.game

        if (meme == null) {
            StorageHelper.showToast(requireContext(), getString(R.string.unexpected_error))
            return
        }

        // Draft memes skip the connectivity and premium checks, and each missing field is passed
        // on as an empty string or empty list.
        if (categorySlug == "draft") {
            navigationProvider.showDorreRaDraft(
                R.id.fragment_container,
                meme.game?.uuid ?: "",
                meme.game?.url ?: "",
                meme.memeTemplate?.filterNotNull() ?: emptyList(),
                meme.uuid ?: "",
                meme.assets?.filterNotNull() ?: emptyList(),
                meme.thumbnailUrl ?: "",
                meme.name ?: ""
            )
        } else {
            // splitMeme yields the game as first and a template item as second. When second is
            // null, nothing further happens and no message is shown.
            val v1UpdatedDeeplinkData = splitMeme(meme)
            val game = v1UpdatedDeeplinkData.first
            v1UpdatedDeeplinkData.second?.let {
                val memeTemplateItem = Gson().toJson(it)
                val gameJsonObject = Gson().toJson(game)

                // Both JSON strings go into the navigation bundle, which is used unchanged by both
                // the online and offline paths.
                val bundle = hashMapOf<String, Any?>(
                    "gameJsonObject" to gameJsonObject,
                    "memeAssetsJsonObject" to memeTemplateItem,
                    "gameFrom" to "Meme Games",
                    "SEGMENT_NAME" to segment,
                    "categoryName" to segment,
                    "USE_COIN_FOR" to "BUY_GAME",
                    "is_meme_game" to
                        true,
                    "PARENT_GAME_NAME" to (parentGame?.name ?: ""),
                    "PARENT_GAME_ID" to (parentGame?.uuid ?: "")
                )

                // Counts as connected only when the active network reports Wi-Fi or cellular
                // transport. No active network, no capabilities, or another transport such as
                // Ethernet alone all give false.
                val isInternetConnected =
                    (this.requireContext().applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).run {
                        activeNetwork?.let { network ->
                            getNetworkCapabilities(network)?.run {
                                hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                        hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                            }
                        } ?: false
                    }

                val gameUUID = game.uuid
                val deeplink = game.deeplink
                if (isInternetConnected) {
                    // A null isPremium is treated as a free game.
                    if (game.isPremium == true) {
                        // Premium play needs a stored access token. With an empty token, the user
                        // only sees the login toast.
                        if (sharedPrefsService.getAccessToken()
                                .isNotEmpty()
                        ) {
                            // gameUUID must be non-null here, since !! throws otherwise.
                            // GameListResultHandler is handed the game, parent game, segment and
                            // bundle for the expiry result.
                            baseViewModel.getExpiresAt(
                                gameUUID!!,
                                GameListResultHandler(this, game, parentGame, segment, bundle)
                            )
                        } else {
                            StorageHelper.showToast(
                                requireContext(),
                                getString(R.string.login_to_timepass)
                            )
                        }
                    } else {
                        // History is updated only when the game has a uuid, but tracking and
                        // navigation still run, with an empty id.
                        gameUUID?.let { u ->
                            baseViewModel.updateDorreRaHistory(
                                u
                            )
                        }
                        trackPlayDorreRa(
                            parentGame?.name ?: "",
                            parentGame?.uuid ?: "",
                            deeplink ?: "",
                            gameUUID ?: "", "View All", segment
                        )
                        navigationProvider.showGameFragment(
                            R.id.fragment_container, bundle
                        )
                    }
                } else {
                    // Offline play needs both flags of the game set
                    game.offlineSupport?.let {
                        // Example: offlineSupport true and playedOnce false gives ok false and the
                        // toast. If either flag is null, neither navigation nor the toast happens.
                        game.playedOnce?.let { free ->
                            val ok = if (it) free else it
                            if (ok) {
                                // Unlike the online path, offline play hides the bottom navigation
                                // before opening the game.
                                sharedPrefsService.setShowBottomNav(false)
                                gameUUID?.let { it1 ->
                                    baseViewModel.updateDorreRaHistory(
                                        it1
                                    )
                                }
                                trackPlayDorreRa(
                                    parentGame?.name ?: "",
                                    parentGame?.uuid ?: "",
                                    deeplink ?: "",
                                    gameUUID ?: "", "Offline", segment
                                )
                                navigationProvider.showGameFragment(
                                    R.id.fragment_container, bundle
                                )
                            } else {
                                Toast.makeText(
                                    requireContext(),
                                    resources.getString(R.string.no_internet_play_game_toast),
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends one "Play Meme Game" analytics event. Callers pass empty strings for missing values.
     */
    fun trackPlayDorreRa(
        gameName: String,
        gameUUID: String,
        deeplink: String,
        memeUUID: String,
        screenName: String,
        segment: String
    ) {
        val params = hashMapOf<String, Any?>(
            "GAME_NAME" to gameName,
            "GAME_UUID" to gameUUID,
            "DEEPLINK" to deeplink,
            "MEME_GAME_UUID" to memeUUID,
            "SCREEN_NAME" to screenName,
            "SEGMENT_NAME" to segment
        )
        analyticsService.trackEvent(
            "Play Meme Game", eventProperties = params
        )
    }

    /**
     * Logs the click, attaches the result observer and only then calls setGameLiked. It must run
     * while the fragment has a view, because viewLifecycleOwner is read.
     */
    fun onLikeClicked(uuid: String, name: String, deeplink: String, like: Boolean) {
        val params = hashMapOf<String, Any?>(
            "CLICKED_FROM" to "View All",
            "SCREEN_NAME" to "View All",
            "GAME_UUID" to uuid,
            "GAME_NAME" to name,
            "DEEPLINK" to deeplink
        )

        analyticsService.trackEvent("Meme Game Like Clicked", eventProperties = params)

        // Each click replaces the earlier observer tied to the view lifecycle, so only the latest
        // click handles later like results.
        baseViewModel.likeResult.removeObservers(viewLifecycleOwner)
        baseViewModel.likeResult.observe(viewLifecycleOwner) { value ->
            TournamentResultHandler(
                this,
                uuid,
                like
            ).invoke(value)
        }

        baseViewModel.setGameLiked(
            uuid, like
        )
    }
}
