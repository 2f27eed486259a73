/*
 * Hosts the meme-games list as a themed Compose screen and turns taps on it into navigation,
 * analytics and like requests. On creation it takes a paging flow from a fragment-scoped view
 * model, marks the intro sheet as shown and listens for a refresh request that reloads memeAdapter
 * once the list has set it. Selecting a meme looks it up through the activity-shared view model,
 * packs the game and its metadata as JSON into one argument map, then picks a path from
 * connectivity, premium status, login and access expiry. Likes go straight through for logged-in
 * users; others first see an offline toast or a login prompt that resumes the like afterwards.
 */
package app.belbezo.ui

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.ads.AnalyticsSink
import app.events.TimeUtils
import androidx.paging.compose.LazyPagingItems
import app.utils.StorageHelper
import app.navigation.NavigationProviderImpl
import app.preferences.SharedPrefsService
import app.storage3.GameStorage
import app.theme.tokens.TimepassDefaults
import com.google.gson.Gson
import com.syvalix.timepass.R
import com.syvalix.timepass.api.models.Game
import com.syvalix.timepass.api.responses.belbeZo.Meme
import com.syvalix.timepass.api.responses.belbeZo.response.Result
import com.syvalix.timepass.app.ui.activity.MainActivity
import com.syvalix.timepass.app.utils.BaseViewModel
import com.syvalix.timepass.belbeZo.DorreRaViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import androidx.paging.PagingData

class BelbeZoFragment : HiltBelbeZoFragment() {
    companion object {
        const val MEME_GAMES_FLAG_UNUSED_STATIC = 0
    }

    /**
     * Activity-scoped, so it is shared with other screens of the same activity; it serves meme
     * lookups, history, expiry, likes and the belbeZoState flag.
     */
    val baseViewModel: BaseViewModel by activityViewModels()
    /**
     * Scoped to this fragment, so the paging source lives and is cleared with it rather than with
     * the activity.
     */
    val dorreRaViewModel : DorreRaViewModel by viewModels(
        ownerProducer = { this }
    )

    @Inject
    lateinit var sharedPrefsService: SharedPrefsService

    @Inject
    lateinit var analyticsService : AnalyticsSink

    // Set by the list once its first page has loaded; null until then.
    var memeAdapter: LazyPagingItems<Result>? = null
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var memePagingFlow : Flow<PagingData<Result>>

    @Inject
    lateinit var navigationProvider: NavigationProviderImpl

    @Inject
    lateinit var preferenceStore: GameStorage

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned here, before any view exists, so it is already set when onCreateView builds the
        // Compose content.
        memePagingFlow = dorreRaViewModel.belbeZoFlow()
        val prefs = sharedPrefsService.getPreferences()
        // Written on every creation of this screen, not only the first; apply() saves to disk in
        // the background.
        prefs.edit().putBoolean("MEME_GAMES_INTRO_SHEET_SHOWN", true).apply()
        baseViewModel.belbeZoState = true
        val fm = requireActivity().supportFragmentManager
        // Registered on the activity's manager with this fragment as lifecycle owner, so any
        // fragment there can post "refresh_meme_pager". The safe call does nothing until the list
        // has set memeAdapter.
        fm.setFragmentResultListener("refresh_meme_pager", this) { _, _ ->
            memeAdapter?.refresh()
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The whole UI is Compose; ComposeSheetLambda gets this fragment so the sheet can call
        // back into it.
        return ComposeView(requireContext()).apply { this.setContent {
            TimepassDefaults.TimepassTheme { ComposeSheetLambda(this@BelbeZoFragment)() }
        } }
}

    /**
     * categoryId is the meme's uuid; context becomes the segment and category name for the game
     * screen and for analytics.
     */
    suspend fun onDorreRaSelected(context: String, categoryId: String?) {
        if(categoryId == null){
            StorageHelper.showToast(requireContext(), getString(R.string.unexpected_error))
            return
        }
        val meme = baseViewModel.getDorreRaByUuid(categoryId)
        // Read before the null check; the safe call leaves it null, and the parent name and id
        // then fall back to "".
        val parentGameRecord = meme?.game

        if(meme == null){
            StorageHelper.showToast(requireContext(), getString(R.string.unexpected_error))
            return
        }

        // A meme without metadata stops here with no toast.
        val (game, memeMetadata) = splitMeme(meme)
        if(memeMetadata == null) return

        // Both parts travel as JSON strings, so the next screen gets plain strings in the map.
        val gameJson = Gson().toJson(game)
        val metadataJson = Gson().toJson(memeMetadata)
        // The same map goes to either the game screen or the coin screen.
        val map = hashMapOf<String, Any?>(
            "gameJsonObject" to gameJson,
            "memeAssetsJsonObject" to metadataJson,
            "gameFrom" to "Meme Games",
            "SEGMENT_NAME" to context,
            "categoryName" to context,
            "USE_COIN_FOR" to "BUY_GAME",
            "is_meme_game" to true,
            "PARENT_GAME_NAME" to (parentGameRecord?.name ?: ""),
            "PARENT_GAME_ID" to (parentGameRecord?.uuid ?: "")
        )

        // Counts as online only when the active network has a Wi-Fi or cellular transport. With no
        // active network the capabilities are null and this gives false; other transports, such as
        // Ethernet, also count as offline.
        val connectivityManager = requireContext().applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        val hasInternet = capabilities?.let {
            it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
        } ?: false

        val deeplink = game.deeplink
        val gameUuid = game.uuid

        if(!hasInternet){
            // Offline play needs a game that was played before and supports offline mode
            val playedOnce = game.playedOnce
            val offlineSupport = game.offlineSupport
            // If either flag is unknown, it returns without a toast and without navigating.
            if(playedOnce == null || offlineSupport == null){
                return
            }

            if(playedOnce && offlineSupport) {
                // Only the offline path hides the bottom navigation before opening the game.
                sharedPrefsService.setShowBottomNav(false)
                gameUuid?.let {baseViewModel.updateDorreRaHistory(it)}
                logPlayDorreRa(
                    game = parentGameRecord?.name ?: "",
                    gameUUID = parentGameRecord?.uuid ?: "",
                    deeplinkName = deeplink ?: "",
                    dorreRaUUID = gameUuid ?: "",
                    segmentName = context)
                navigationProvider.showGameFragment(R.id.fragment_container, map)
            }
            else{
                Toast.makeText(requireContext(), resources.getString(R.string.no_internet_play_game_toast), Toast.LENGTH_LONG).show()
            }
        }
        else {
            // Online, a null isPremium counts as free; premium games also need a login and access
            // that has not expired.
            if(game.isPremium == true){
                if(sharedPrefsService.getAccessToken().isNotEmpty()){
                    // The expiry arrives in a callback, so the navigation decision is made there
                    // rather than in this method's own flow.
                    baseViewModel.getExpiresAt(gameUuid!!){ expiresAt ->
                        // Access holds while its expiry still gives a remaining time.
                        val isExpired = TimeUtils.getRemainingTime(expiresAt) == null
                        if(isExpired) {
                            navigationProvider.showConsumeCoinFragment(map)
                        }
                        else {
                            gameUuid.let {
                                baseViewModel.updateDorreRaHistory(it)
                            }
                            logPlayDorreRa(
                                game = parentGameRecord?.name ?: "",
                                gameUUID = parentGameRecord?.uuid ?: "",
                                deeplinkName = deeplink ?: "",
                                dorreRaUUID = gameUuid ?: "",
                                segmentName = context)
                            navigationProvider.showGameFragment(R.id.fragment_container, map)
                        }
                    }
                }
                else{
                    StorageHelper.showToast(requireContext(), getString(R.string.login_to_timepass))
                }
            }
            else {
                gameUuid?.let {baseViewModel.updateDorreRaHistory(it)}
                logPlayDorreRa(
                    game = parentGameRecord?.name ?: "",
                    gameUUID = parentGameRecord?.uuid ?: "",
                    deeplinkName = deeplink ?: "",
                    dorreRaUUID = gameUuid ?: "",
                    segmentName = context)
                navigationProvider.showGameFragment(R.id.fragment_container, map)
            }
        }
    }

    /**
     * A non-empty access token is taken to mean logged in.
     */
    fun handleLikeClick(gameName: String, gameUUID: String, deeplinkName: String, isUserLiked: Boolean) {

        if(sharedPrefsService.getAccessToken().isNotEmpty())
            logLikeAndObserve(gameUUID = gameUUID, gameName = gameName, deeplinkName = deeplinkName, isUserLiked = isUserLiked)
        else
        {
            // Same Wi-Fi or cellular test as in onDorreRaSelected.
            val connectivityManager = requireContext().applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = connectivityManager.activeNetwork
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            val hasInternet = capabilities?.let {
                it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            } ?: false

            if(!hasInternet) {
                Toast.makeText(requireContext(), resources.getString(R.string.no_internet_login_toast_during_save), Toast.LENGTH_SHORT).show()
            }

            else {
                (activity as? MainActivity)?.requireLoginThen(
                    fragmentLifecycleOwner = viewLifecycleOwner,
                    reason = "To like your favorite games",
                    loginFor = "Meme Games",
                    openedFrom = "Like",
                    onLoginSuccess = SubmitGameAction(this@BelbeZoFragment, gameUUID, gameName, deeplinkName, isUserLiked)
                )
            }
        }

    }

    /**
     * Sends the click event, then watches the shared like result and only afterwards requests the
     * change, so the result arrives after an observer is in place.
     */
    fun logLikeAndObserve(gameUUID: String, gameName: String, deeplinkName: String, isUserLiked: Boolean) {
        val likeEventPropsMap = hashMapOf<String, Any?>(
            "CLICKED_FROM" to "Meme Games",
            "SCREEN_NAME" to "Meme Games",
            "GAME_UUID" to gameUUID,
            "GAME_NAME" to gameName,
            "DEEPLINK" to deeplinkName
        )

        analyticsService.trackEvent("Meme Game Like Clicked", eventProperties = likeEventPropsMap)

        baseViewModel.gameLikedLiveData.observe(viewLifecycleOwner)
        { likeEntity ->
            val matchedGameId = likeEntity.gameUUID
            val updatedLikeCount = likeEntity.gameLikes

            // The live data is shared by all games, so only a result for this game's uuid is
            // handled. A like count of -1 means failure and shows a toast; any other count reloads
            // the list.
            if(matchedGameId == gameUUID){
                if(updatedLikeCount == -1)
                    StorageHelper.showToast(requireContext(), getString(R.string.unexpected_error))
                else
                    memeAdapter?.refresh()
            }
        }

        baseViewModel.setGameLiked(gameUUID, isUserLiked)

    }

    /**
     * category is passed as CATEGORY_ID and continueWith as the display name.
     */
    fun navigateToCategory(category: String, continueWith: String) {
        val metadata = hashMapOf<String, Any?>(
            "CATEGORY_ID" to category,
            "categoryName" to continueWith
        )
        navigationProvider.showDorreRaScreen(R.id.fragment_container, metadata)
    }

    /**
     * game and gameUUID describe the parent game; dorreRaUUID is the meme game's own id.
     */
    private fun logPlayDorreRa(game: String, gameUUID: String,deeplinkName: String, dorreRaUUID: String, segmentName: String) {
        val properties = hashMapOf<String, Any?>(
            "GAME_NAME" to game,
            "GAME_UUID" to gameUUID,
            "DEEPLINK" to deeplinkName,
            "MEME_GAME_UUID" to dorreRaUUID,
            "SCREEN_NAME" to "Meme Games",
            "SEGMENT_NAME" to segmentName
        )
        analyticsService.trackEvent("Play Meme Game", eventProperties = properties)
    }
}
