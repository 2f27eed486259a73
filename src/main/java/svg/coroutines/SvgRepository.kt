/*
 * Declares the repository operations in three shapes. Suspend calls hand back a Retrofit Response,
 * a network ApiResult imported as Resource, or a plain model. Non-suspending calls return a Flow,
 * StateFlow or MutableSharedFlow for the caller to collect. Unit-returning calls give the caller
 * no result from the call itself. Several observe methods take a CoroutineScope and a
 * SharingStarted policy, the inputs kotlinx stateIn uses to turn a flow into a StateFlow.
 */
package svg.coroutines

import android.app.Application
import app.friends.FriendStatus
import app.ui.compose.UiState
import com.syvalix.timepass.api.models.Game
import com.syvalix.timepass.api.responses.belbeZo.request.CreateDorreRaRequest
import com.syvalix.timepass.api.responses.belbeZo.request.EditDorreRaNameRequest
import com.syvalix.timepass.api.responses.belbeZo.request.PreviouslyUsedResourceRequest
import com.syvalix.timepass.api.responses.belbeZo.response.CreateDorreRaResponse
import com.syvalix.timepass.api.responses.belbeZo.response.DeleteDorreRaResponse
import com.syvalix.timepass.api.responses.belbeZo.response.DorreRaHistoryResponse
import com.syvalix.timepass.api.responses.belbeZo.response.LikeDorreRaResponse
import com.syvalix.timepass.api.responses.belbeZo.response.ReportDorreRaResponse
import com.syvalix.timepass.api.responses.categoryGamesOnFavorite.CategoryGamesOnFavoriteResponse
import com.syvalix.timepass.api.responses.challenges.Challenge
import com.syvalix.timepass.api.responses.continuePlaying.response.ContinuePlayingResponse
import com.syvalix.timepass.api.responses.gameFeed.GameFeedResponse
import com.syvalix.timepass.api.responses.gamesInEachCategory.GamesInEachCategoryResponse
import com.syvalix.timepass.api.responses.gameSaveModel.allSavedGames.AllSavedGamesResponse
import com.syvalix.timepass.api.responses.multiplayer.request.InviteMultiplayerRequest
import com.syvalix.timepass.api.responses.multiplayer.request.RoomFriendsListRequest
import com.syvalix.timepass.api.responses.multiplayer.response.InviteMultiplayerResponse
import com.syvalix.timepass.api.responses.obroTor.response.ActivePlanResponse
import com.syvalix.timepass.api.responses.obroTor.response.CoinPacksResponse
import com.syvalix.timepass.api.responses.obroTor.response.OrderIdResponse
import com.syvalix.timepass.api.responses.obroTor.response.PremiumAvatarsResponse
import com.syvalix.timepass.api.responses.obroTor.response.PurchasePremiumAvatarResponse
import com.syvalix.timepass.api.responses.obroTor.response.SubscriptionPlansResponse
import com.syvalix.timepass.api.responses.purchase.PurchaseHistoryResponse
import com.syvalix.timepass.api.responses.purchase.PurchaseInvoiceResponse
import com.syvalix.timepass.api.responses.rewards.BuyPremiumGameResponse
import com.syvalix.timepass.api.responses.sms.verify.response.VerifyResponse
import com.syvalix.timepass.app.data.UserData
import com.syvalix.timepass.app.data.search.GameSearchResponse
import com.truecaller.android.sdk.TrueProfile
import fi.iki.elonen.SimpleWebServer
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import network.ApiResult as Resource
import retrofit2.Response

/**
 * Repository contract for games, challenges, friends, multiplayer rooms, meme games and store
 * purchases, as SvgRepositoryImpl provides it. Loaders taking a page and a language fetch from the
 * server (the Local variants read the cache) and publish through the matching shared flow;
 * methods returning a flow type are not suspending, so callers collect the result rather than
 * await it.
 */
interface SvgRepository {
    /**
     * Returns Unit, so the call yields nothing itself; observeHasNewNotification is the flow this
     * contract offers for that state.
     */
    suspend fun checkForNewNotifications()
    /**
     * Response<*> leaves the body type unchecked, so callers must cast the body before reading it;
     * the same holds for every Response<*> member below.
     */
    suspend fun getPreviouslyUsedResources(page: Int, mediaType: String, request: PreviouslyUsedResourceRequest): Response<*>
    /**
     * No uuid list is passed in, so the implementation decides which games to fetch; only the
     * language varies.
     */
    suspend fun getGamesByUUIDs(language: String): List<Game>
    suspend fun getPurchaseInvoice(token: String): Response<PurchaseInvoiceResponse>
    suspend fun getPurchaseHistory(page: Int): Response<PurchaseHistoryResponse>
    /**
     * The caller's scope and started policy govern the StateFlow this returns; observePlanName
     * takes the same pair.
     */
    fun observeMembershipActive(scope: CoroutineScope, started: SharingStarted): StateFlow<Boolean>
    /**
     * A StateFlow always holds a current value, so a collector sees the latest state at once.
     */
    fun observeServerStartFailed(): StateFlow<Boolean>
    /**
     * Returns a NanoHTTPD SimpleWebServer instance; like restartFileServer and getServerUrl, it
     * takes no arguments.
     */
    fun getLocalServer(): SimpleWebServer
    suspend fun getRoomFriends(id: String, request: RoomFriendsListRequest, page: Int): Response<*>
    suspend fun getMemeCategories(page: Int): Response<*>
    /**
     * Not suspending: the call returns a Flow of UiState, so progress and result come only from
     * collecting it.
     */
    fun updateLastPlayedAt(uuid: String, lastPlayedAt: String): Flow<UiState<Any?>>
    /**
     * removeChallenge and removeActiveChallenge both take a challenge id, and neither suspends nor
     * returns a value.
     */
    fun removeChallenge(challengeId: String)
    /**
     * Unit-returning loader: the page and language select what is read, and no result is returned
     * to the caller.
     */
    suspend fun getContinuePlayingGamesLocal(page: Int, language: String)
    suspend fun getDorreRa(id: String): Response<*>
    fun getGameCategories(): Flow<UiState<Any?>>
    fun unregisterPreferenceListener()
    /**
     * The MutableSharedFlow is handed out as is, so any holder can emit into it as well as collect
     * from it.
     */
    fun getCategoryGamesFlow(): MutableSharedFlow<CategoryGamesOnFavoriteResponse>
    /**
     * Accepts a null profile and may return null instead of UserData, so callers must handle both.
     */
    suspend fun updateUserProfile(context: Application, profile: TrueProfile?): UserData?
    fun observeDownloadManagerVisitCount(): StateFlow<Int>
    suspend fun reportDorreRa(id: String, reason: String): Response<ReportDorreRaResponse>
    suspend fun inviteMultiplayer(token: String, request: InviteMultiplayerRequest): Response<InviteMultiplayerResponse>
    suspend fun getSubscriptionPlans(): Response<SubscriptionPlansResponse>
    fun observeHasNewNotification(): Flow<Boolean>
    fun setMessage(message: String)
    suspend fun getSavedGamesLocal(page: Int, language: String)
    suspend fun getDorreRaLikes(page: Int, id: String): Response<*>
    /**
     * Returns the FriendStatus that results from the current status and the reject flag, rather
     * than a Response.
     */
    suspend fun doActionForFriend(id: String, friendStatus: FriendStatus, reject: Boolean): FriendStatus
    fun getFeedFlow(): MutableSharedFlow<GameFeedResponse>
    /**
     * Both the state and its value type are nullable, so collectors handle null besides the
     * UiState cases; setActivePlanLoading and getActivePlan take no data and return nothing.
     */
    fun observeActivePlan(): StateFlow<UiState<ActivePlanResponse>?>
    suspend fun getAllCategoryGames(page: Int, language: String)
    suspend fun createDorreRa(request: CreateDorreRaRequest): Response<CreateDorreRaResponse>
    fun restartFileServer()
    /**
     * Returns the response model itself in a Flow, with no UiState wrapper, unlike the trending,
     * new and popular game calls.
     */
    fun getGamesByCategory(page: Int, categoryId: String, language: String): Flow<GamesInEachCategoryResponse>
    fun getSavedGamesForViewAll(page: Int, language: String): Flow<AllSavedGamesResponse>
    fun getContinuePlayingForViewAll(page: Int, language: String): Flow<ContinuePlayingResponse>
    /**
     * Takes only a language and returns a Flow of game lists rather than suspending.
     */
    fun fetchAllOfflineGames(language: String): Flow<List<Game>>
    suspend fun likeDorreRa(id: String, liked: Boolean): Response<LikeDorreRaResponse>
    fun observeMessage(): StateFlow<String>
    suspend fun getRecommendedReels(page: Int, language: String)
    fun onPhoneVerified(data: VerifyResponse)
    fun setActivePlanLoading()
    fun saveGame(game: Game, language: String): Flow<UiState<Any?>>
    suspend fun getUserBelbeZo(page: Int, userId: String): Response<*>
    suspend fun deleteGame(id: String)
    suspend fun getSavedGames(page: Int, language: String)
    suspend fun createOrder(token: String): Response<OrderIdResponse>
    fun addActiveChallenge(activeChallengeInfo: Challenge)
    /**
     * Resource is network.ApiResult under an import alias, and this is the only member returning
     * that type.
     */
    suspend fun buyPremiumGame(gameId: String): Resource<BuyPremiumGameResponse>
    suspend fun getRecommendedReelsLocal(page: Int, language: String)
    suspend fun deleteDorreRa(id: String): Response<DeleteDorreRaResponse>
    suspend fun getFeedByPage(page: Int, language: String)
    /**
     * Overloaded: this observeGame takes only a uuid, the other one also a language.
     */
    fun observeGame(uuid: String): Flow<Game>
    fun removeActiveChallenge(challengeId: String)
    /**
     * Nullable result, so callers must handle a missing game.
     */
    suspend fun getGameByUUID(uuid: String, language: String): Game?
    fun saveChallenges(list: List<Challenge>)
    suspend fun getPremiumAvatars(): Response<PremiumAvatarsResponse>
    fun getRecommendedReelsFlow(): MutableSharedFlow<GameFeedResponse>
    fun getTrendingGames(page: Int, language: String): Flow<UiState<Any?>>
    fun setActiveChallengesCount(count: Int)
    suspend fun getPurchasedAvatars(token: String): Response<PremiumAvatarsResponse>
    suspend fun updateDorreRa(id: String, request: CreateDorreRaRequest): Response<*>
    suspend fun getCoinPacks(): Response<CoinPacksResponse>
    /**
     * Nullable list of strings; null and an empty list are separate outcomes callers must handle.
     */
    suspend fun updateAvatarsList(): List<String>?
    fun getHomeSections(language: String): Flow<UiState<Any?>>
    fun getSavedGamesFlow(): MutableSharedFlow<AllSavedGamesResponse>
    fun observeGame(uuid: String, language: String): Flow<Game>
    suspend fun getBelbeZo(page: Int): Response<*>
    suspend fun getDorreRaHistory(token: String): Response<DorreRaHistoryResponse>
    suspend fun getAllCategoryGamesLocal(page: Int, language: String)
    /**
     * Returns the GameSearchResponse model directly, not wrapped in a Retrofit Response, and takes
     * page after query and language.
     */
    suspend fun gameSearch(query: String, language: String, page: Int): GameSearchResponse
    fun getNewGames(page: Int, language: String): Flow<UiState<Any?>>
    suspend fun createSubscriptionOrder(token: String): Response<OrderIdResponse>
    suspend fun getFeedByPageLocal(page: Int, language: String)
    /**
     * Not suspending; lastUpdatedAt, isPremium and forceUpdate are passed with the uuid, and the
     * UiState flow carries the outcome.
     */
    fun syncGameSave(uuid: String, lastUpdatedAt: String, isPremium: Boolean, forceUpdate: Boolean): Flow<UiState<Any?>>
    suspend fun purchasePremiumAvatar(token: String): Response<PurchasePremiumAvatarResponse>
    fun observePlanName(scope: CoroutineScope, started: SharingStarted): StateFlow<String?>
    /**
     * Nullable UiState of an Int; setActiveChallengesCount and getActiveChallengesCount are the
     * other count members.
     */
    fun observeActiveChallengesCount(): StateFlow<UiState<Int>?>
    suspend fun getContinuePlayingGames(page: Int, language: String)
    /**
     * The parameter named uri takes a java.io.File, sent together with uuid, category, page and
     * locale.
     */
    suspend fun uploadFile(uri: File, uuid: String, category: String, page: Int, locale: String): Response<*>
    suspend fun editDorreRaName(request: EditDorreRaNameRequest, id: String): Response<*>
    fun clearMessage()
    fun getContinuePlayingFlow(): MutableSharedFlow<ContinuePlayingResponse>
    /**
     * Takes a scope but no SharingStarted policy, unlike observeMembershipActive and
     * observePlanName.
     */
    fun observeLoginState(scope: CoroutineScope): StateFlow<Boolean>
    suspend fun getTopActiveChallenges()
    suspend fun getMemeTemplates(page: Int): Response<*>
    /**
     * productId is an Int while gameId is a String, the same as in purchaseInGameProduct.
     */
    suspend fun getInGameProduct(productId: Int, gameId: String): Response<*>
    fun observeChallenges(): StateFlow<UiState<List<Challenge>>?>
    fun setGameFavorite(uuid: String, isFavorite: Boolean): Flow<UiState<Any?>>
    suspend fun getSharedDorreRa(id: String): Response<*>
    suspend fun getActiveChallengesCount()
    suspend fun getActivePlan()
    suspend fun updateProfileData(data: UserData): Boolean
    fun setLatestNotificationId(id: String)
    fun getServerUrl(): String
    /**
     * Returns a nullable String, so callers must handle null for the given game id.
     */
    suspend fun getExpiresAt(gameId: String): String?
    suspend fun purchaseInGameProduct(productId: Int, gameId: String): Response<*>
    fun getPopularGames(page: Int, language: String): Flow<UiState<Any?>>

    // challenges part: the active challenges' first page replaces those stored.
    fun clearRoom(page: Int)

    // The played-once flag of a stored game (UpdatePlayedOnceJob).
    fun observeLikeState(gameId: String, likeState: Boolean): Flow<Unit>
}
