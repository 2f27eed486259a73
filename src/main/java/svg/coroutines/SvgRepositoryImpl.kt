/*
 * Combines the remote API service, the local game storage and shared preferences, and hands
 * results to callers in three ways: as direct return values, as cold flows of UiState, or as pages
 * pushed into shared flows that callers collect. Feed, reels, category, continue-playing and
 * saved-game pages follow one pattern: the page is fetched from the API, its body is emitted and
 * then cached, and the stored page is emitted when the body is null or the call throws. Challenge,
 * active-plan, notification and search-message state live in MutableStateFlows that setters write
 * and observers read. A NanoHTTPD file server over the downloads directory is built at
 * construction and can be rebuilt across a list of ports, and the port that worked is kept in
 * preferences. A preference listener is registered at construction and stays registered until
 * unregisterPreferenceListener is called.
 */
package svg.coroutines

import android.app.Application
import android.util.Log
import app.ads.TimepassApiService
import app.analytics.updateAnalyticsProfile
import network.ApiResult as Resource
import app.events.ProductIds
import fileutils.getDownloadsDir
import com.moengage.core.analytics.MoEAnalyticsHelper
import com.moengage.core.model.UserGender
import app.friends.FriendStatus
import app.preferences.SharedPrefsService
import app.preferences.TimepassPreferences
import app.social.FriendActionType
import app.storage3.GameStorage
import user.model.LoggedInUserData
import app.ui.compose.UiState
import app.ui.compose.updateSuccessData
import com.google.gson.Gson
import com.mixpanel.android.mpmetrics.MixpanelAPI
import app.storage3.DownloadableGameFlow
import app.storage3.NonNullGameFlow
import com.syvalix.timepass.MainApplication
import com.syvalix.timepass.api.models.Game
import com.syvalix.timepass.api.responses.bulkGameByUUIDs.request.GameByUUIDsRequest
import com.syvalix.timepass.api.responses.categoryGamesOnFavorite.CategoryGamesOnFavoriteResponse
import com.syvalix.timepass.api.responses.challenges.Challenge
import com.syvalix.timepass.api.responses.continuePlaying.response.ContinuePlayingResponse
import com.syvalix.timepass.api.responses.gameFeed.GameFeedResponse
import com.syvalix.timepass.api.responses.gameSaveModel.allSavedGames.AllSavedGamesResponse
import com.syvalix.timepass.api.responses.gamesInEachCategory.GamesInEachCategoryResponse
import com.syvalix.timepass.api.responses.inGamePurchase.request.InGameProductRequest
import com.syvalix.timepass.api.responses.belbeZo.request.CreateDorreRaRequest
import com.syvalix.timepass.api.responses.belbeZo.request.EditDorreRaNameRequest
import com.syvalix.timepass.api.responses.belbeZo.request.LikeDorreRaRequest
import com.syvalix.timepass.api.responses.belbeZo.request.PreviouslyUsedResourceRequest
import com.syvalix.timepass.api.responses.belbeZo.request.ReportDorreRaRequest
import com.syvalix.timepass.api.responses.belbeZo.response.CreateDorreRaResponse
import com.syvalix.timepass.api.responses.belbeZo.response.DeleteDorreRaResponse
import com.syvalix.timepass.api.responses.belbeZo.response.LikeDorreRaResponse
import com.syvalix.timepass.api.responses.belbeZo.response.DorreRaHistoryResponse
import com.syvalix.timepass.api.responses.belbeZo.response.ReportDorreRaResponse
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
import com.syvalix.timepass.api.responses.social.UpdateFriendRequestBody
import com.syvalix.timepass.app.data.UpdateProfileDataClass
import com.syvalix.timepass.app.data.UserData
import com.syvalix.timepass.app.data.search.GameSearchResponse
import com.truecaller.android.sdk.TrueProfile
import com.uxcam.UXCam
import fi.iki.elonen.NanoHTTPD
import fi.iki.elonen.SimpleWebServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import network.safeApiCall
import org.json.JSONObject
import retrofit2.Response
import java.io.File
import java.util.Locale

/**
 * The tracker is nullable, so every tracker call below is guarded with ?. and is skipped when no
 * tracker was supplied.
 */
class SvgRepositoryImpl(
    private val application: MainApplication,
    val localDataSource: GameStorage,
    val apiService: TimepassApiService,
    val sessionManager: SharedPrefsService,
    private val profileRepository: TimepassPreferences,
    private val analyticsTracker: MixpanelAPI?,
) : SvgRepository {

    companion object {
        @JvmStatic
        fun createImagePart(file: File): MultipartBody.Part {
            val requestFile = file.asRequestBody("image/*".toMediaTypeOrNull())
            return MultipartBody.Part.createFormData("image", file.name, requestFile)
        }
    }

    /**
     * Built, but not started, on the port from getServerPort, which is either the persisted
     * SERVER_PORT or the first entry of ProductIds.ports. It is safe to call here because
     * sessionManager is a constructor property and is already set. restartFileServer later
     * replaces this instance.
     */
    private var fileServer: SimpleWebServer = SimpleWebServer("localhost", getServerPort(), application.getDownloadsDir(), true)
    /**
     * Becomes true only after restartFileServer has thrown on every port, and is reset to false by
     * any successful restart.
     */
    private val serverStartFailedState = MutableStateFlow(false)
    /**
     * These shared flows are created without replay or buffer, so a page emitted while nobody is
     * collecting is dropped. While collectors are present, emit suspends until each of them has
     * received the page, so collectors must subscribe before the fetch methods run.
     */
    private val feedFlow = MutableSharedFlow<GameFeedResponse>()
    private val recommendedReelsFlow = MutableSharedFlow<GameFeedResponse>()
    private val categoryGamesFlow = MutableSharedFlow<CategoryGamesOnFavoriteResponse>()
    private val continuePlayingFlow = MutableSharedFlow<ContinuePlayingResponse>()
    private val savedGamesFlow = MutableSharedFlow<AllSavedGamesResponse>()
    private val unusedEventsFlow = MutableSharedFlow<Any?>()

    /**
     * Id of the newest notification, or null until checkForNewNotifications or
     * setLatestNotificationId sets it. observeHasNewNotification compares it with the last-seen
     * id.
     */
    private val latestNotificationState = MutableStateFlow<String?>(null)

    /**
     * Null means the count has never been loaded. It is written by setActiveChallengesCount,
     * getActiveChallengesCount and getTopActiveChallenges, and adjusted by one in
     * addActiveChallenge and removeActiveChallenge.
     */
    private val activeChallengesCountState =
        MutableStateFlow<UiState<Int>?>(null)

    /**
     * Null until getTopActiveChallenges, clearRoom or a direct assignment sets it. The add, remove
     * and save helpers change it only through updateSuccessData.
     */
    private val challengesState = MutableStateFlow<UiState<List<Challenge>>?>(null)

    /**
     * Starts from the stored DOWNLOAD_MANAGER_VISIT_COUNT, or 0 when the key is absent. It is
     * internal, so code in the same module, such as the listener built with this instance, can
     * write to it.
     */
    internal val downloadVisitCountState = MutableStateFlow(
        sessionManager.getPreferences()
            .getInt("DOWNLOAD_MANAGER_VISIT_COUNT", 0)
    )

    /**
     * Kept in a field because Android's SharedPreferences holds registered listeners only weakly.
     * A listener created inline could be garbage-collected and would then stop receiving changes.
     */
    private val preferenceListener = SharedPreferenceListener(this)

    init {
        // Initializers and init blocks run in the order they are written, so this registration
        // must stay below the preferenceListener declaration or it would run before that field is
        // set.
        sessionManager.getPreferences().registerOnSharedPreferenceChangeListener(preferenceListener)
    }

    /**
     * Holds the text passed to setMessage, is reset to "" by clearMessage and is read through
     * observeMessage.
     */
    private val searchQueryState = MutableStateFlow("")

    /**
     * Null until setActivePlanLoading or getActivePlan writes it. observeMembershipActive and
     * observePlanName both derive their values from it.
     */
    private val activePlanState = MutableStateFlow<UiState<ActivePlanResponse>?>(null)
    private val activePlanFlow = activePlanState.asStateFlow()

    /**
     * Does nothing while logged out. Any failure leaves latestNotificationState unchanged, because
     * the error is only printed. Failures include a network error, a null body or data (through
     * !!), an empty list (index 0 throws) and a null id.
     */
    override suspend fun checkForNewNotifications() {
        if (!sessionManager.isLoggedIn()) {
            return
        }
        try {
            // Asks for page 1 with pageSize 1, so at most the newest notification comes back. This
            // call adds the "Bearer " prefix itself, while calls such as getSubscriptionPlans pass
            // the raw token.
            val data = apiService.getNotifications("Bearer " + sessionManager.getAccessToken(), pageNumber = 1, pageSize = 1)
            val notifications = data.body()!!.data!!
            latestNotificationState.value = notifications[0].id!!
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override suspend fun getPreviouslyUsedResources(
        page: Int,
        mediaType: String,
        request: PreviouslyUsedResourceRequest,
    ): Response<*> {
        val token = sessionManager.getAccessToken()
        // Passes the raw access token along with the page, the media type and the fixed value 10.
        return apiService.getPreviouslyUsedResources(token, mediaType, page, 10, request)
    }

    /**
     * Requests every preloaded game id in one call and returns an empty list when the body or its
     * gameList is null. Exceptions from the call are not caught here, so they reach the caller.
     */
    override suspend fun getGamesByUUIDs(language: String): List<Game> {
        val bulkOnRequest = GameByUUIDsRequest(sessionManager.getPreloadedGameIds())
        val response = apiService.getGamesByUuids(bulkOnRequest, language)
        val games = response.body()?.gameList
        // IS_APP_LANGUAGE_CHANGED is cleared only on a 2xx response. After a failed call the flag
        // stays true, so a later call can try again.
        if (response.isSuccessful) {
            // only update this flag to false if api success
            sessionManager.getPreferences().edit().putBoolean("IS_APP_LANGUAGE_CHANGED", false).apply()
        }
        return games ?: emptyList()
    }

    override suspend fun getPurchaseInvoice(token: String): Response<PurchaseInvoiceResponse> {
        return apiService.getTransactionInvoice(token)
    }

    override suspend fun getPurchaseHistory(page: Int): Response<PurchaseHistoryResponse> {
        return apiService.getPurchaseHistory(page)
    }

    /**
     * The initial value is taken from the current activePlanState, so the returned StateFlow shows
     * the right answer before the mapped flow emits. Without it, an active member would briefly
     * read as false under lazy sharing. Loading, error and null states all map to false.
     */
    override fun observeMembershipActive(
        scope: CoroutineScope,
        started: SharingStarted,
    ): StateFlow<Boolean> {
        val response = activePlanState.value
        var isActive = false
        if (response is UiState.SuccessState) {
            isActive = response.data?.planData?.active_user_plan?.isActive ?: false
        }
        return activePlanState.map { state ->
            if (state is UiState.SuccessState) state.data?.planData?.active_user_plan?.isActive ?: false else false
        }.stateIn(scope, started, isActive)
    }

    override fun observeServerStartFailed(): StateFlow<Boolean> {
        return serverStartFailedState.asStateFlow()
    }

    /**
     * Returns whichever instance is current. After restartFileServer the field points to a new
     * server, so a reference fetched earlier may be a stopped instance.
     */
    override fun getLocalServer(): SimpleWebServer {
        return fileServer
    }

    override suspend fun getRoomFriends(
        id: String,
        request: RoomFriendsListRequest,
        page: Int,
    ): Response<*> {
        return apiService.getRoomFriendsList(id, request, page, 10)
    }

    override suspend fun getMemeCategories(page: Int): Response<*> {
        return apiService.getMemeCategories(page, 10)
    }

    /**
     * A cold flow: each collection emits Loading, calls getCachedGame with the uuid and timestamp,
     * and then emits Success(Unit). If that call throws, it emits Error with the exception
     * message, or "" when the message is null.
     */
    override fun updateLastPlayedAt(uuid: String, lastPlayedAt: String): Flow<UiState<Any?>> = flow {
        emit(UiState.LoadingState(null))
        try {
            localDataSource.getCachedGame(uuid, lastPlayedAt)
            emit(UiState.SuccessState(Unit))
        } catch (e: Exception) {
            emit(UiState.ErrorState(e.message ?: ""))
        }
    }

    /**
     * A challenge is matched by its uuid.
     */
    override fun removeChallenge(challengeId: String) {
        // Drops every entry whose uuid matches. Unlike removeActiveChallenge, it leaves the
        // active-challenge count untouched.
        challengesState.updateSuccessData { list ->
            list.filter { it.uuid != challengeId }
        }
    }

    override suspend fun getContinuePlayingGamesLocal(page: Int, language: String) {
        try {
            // emitAll keeps forwarding for as long as the storage flow emits, so this call returns
            // only when that flow completes or throws. Exceptions are printed and not rethrown.
            continuePlayingFlow.emitAll(localDataSource.getContinuePlayingGames(page, language))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override suspend fun getDorreRa(id: String): Response<*> {
        val token = sessionManager.getAccessToken()
        return apiService.getDorreRa(id)
    }

    /**
     * Only exceptions become ErrorState. A non-2xx response or a null body is still emitted as
     * SuccessState holding whatever body() returned, which may be null.
     */
    override fun getGameCategories(): Flow<UiState<Any?>> = flow {
        emit(UiState.LoadingState(null))
        try {
            emit(UiState.SuccessState(apiService.getAllCategories().body()))
        } catch (e: Exception) {
            emit(UiState.ErrorState(e.message ?: ""))
        }
    }

    override fun unregisterPreferenceListener() {
        // Pairs with the registration in init. Until this is called, preference changes keep
        // reaching the listener.
        sessionManager.getPreferences().unregisterOnSharedPreferenceChangeListener(preferenceListener)
    }

    override fun getCategoryGamesFlow(): MutableSharedFlow<CategoryGamesOnFavoriteResponse> {
        return categoryGamesFlow
    }

    /**
     * Loads the profile with a Bearer token and saves it, then pushes user properties to the
     * analytics SDKs. Extra identity fields are pushed only when a TrueProfile is given. Any
     * exception, including a null body hit by !!, is logged and turns into a null result, and no
     * later attribute calls run.
     */
    override suspend fun updateUserProfile(
        context: Application,
        profile: TrueProfile?,
    ): UserData? {
        try {
            val token = "Bearer " + sessionManager.getAccessToken()
            val userData = apiService.getProfile(token).body()!!.data
            profileRepository.saveUserProfile(userData)
            if (profile != null) {
                // The traits are serialized with Gson and then parsed into a JSONObject, because
                // the tracker's people.set takes a JSONObject. The first argument joins firstName
                // and lastName with no separator, so "A" and "B" give "AB".
                val traitsJson = Gson().toJson(
                    LoggedInUserData(
                        profile.firstName + profile.lastName,
                        profile.firstName,
                        profile.lastName,
                        profile.email,
                        userData.phoneNumber,
                        profile.street,
                        profile.countryCode,
                        profile.userLocale,
                        profile.facebookId,
                        profile.gender,
                        profile.zipcode,
                        profile.twitterId,
                        userData.coinBalance?.toString(),
                        userData.currentStreakDays?.toString(),
                        sessionManager.getLanguage(),
                        sessionManager.getPreferences().getBoolean("is_app_update_available", false).toString(),
                    )
                )
                val traits = JSONObject(traitsJson)
                analyticsTracker?.people?.set(traits)
                UXCam.setUserProperty("email", profile.email ?: "")
                // Null TrueProfile fields become "", so each attribute key is still set. These
                // calls use the application, while the calls after this block use the passed
                // context.
                MoEAnalyticsHelper.setUserAttribute(application, "USER_ATTRIBUTE_USER_FIRST_NAME", profile.firstName ?: "")
                MoEAnalyticsHelper.setUserAttribute(application, "USER_ATTRIBUTE_USER_LAST_NAME", profile.lastName ?: "")
                MoEAnalyticsHelper.setUserAttribute(application, "USER_ATTRIBUTE_USER_EMAIL", profile.email ?: "")
                MoEAnalyticsHelper.setUserAttribute(application, "location", profile.city ?: "")
                MoEAnalyticsHelper.setUserAttribute(application, "country_code", profile.countryCode ?: "")
                MoEAnalyticsHelper.setUserAttribute(application, "street", profile.street ?: "")
                MoEAnalyticsHelper.setUserAttribute(application, "zipcode", profile.zipcode ?: "")
            }
            // Runs whether or not a TrueProfile was supplied, as long as a tracker exists.
            analyticsTracker?.let { updateAnalyticsProfile(it, userData) }
            val gender = userData.gender
            UXCam.setUserProperty("name", userData.name)
            UXCam.setUserProperty("number", userData.phoneNumber)
            UXCam.setUserProperty("socialId", userData.socialId)
            UXCam.setUserProperty("gender", gender)
            userData.year_of_birth?.let { UXCam.setUserProperty("year_of_birth", it) }
            MoEAnalyticsHelper.setUserAttribute(context, "USER_ATTRIBUTE_USER_NAME", userData.name)
            // Maps the server gender code to the SDK enum name in lowercase. For example, "M"
            // gives MALE and then "male", while null or any other code gives "other". Locale.ROOT
            // keeps the lowercasing independent of the device locale.
            val genderValue = when (gender) {
                "M" -> UserGender.MALE
                "F" -> UserGender.FEMALE
                else -> UserGender.OTHER
            }.toString().lowercase(Locale.ROOT)
            MoEAnalyticsHelper.setUserAttribute(context, "USER_ATTRIBUTE_USER_GENDER", genderValue)
            return userData
        } catch (e: Exception) {
            Log.e("SvgRepository", "updateUserProfile: ", e)
            return null
        }
    }

    override fun observeDownloadManagerVisitCount(): StateFlow<Int> {
        return downloadVisitCountState.asStateFlow()
    }

    override suspend fun reportDorreRa(
        id: String,
        reason: String,
    ): Response<ReportDorreRaResponse> {
        // The free-text reason is sent as the request's description field.
        val request = ReportDorreRaRequest(description = reason)
        return apiService.reportDorreRa(id, request)
    }

    override suspend fun inviteMultiplayer(
        token: String,
        request: InviteMultiplayerRequest,
    ): Response<InviteMultiplayerResponse> {
        return apiService.inviteToRoom(token, request)
    }

    override suspend fun getSubscriptionPlans(): Response<SubscriptionPlansResponse> {
        // Passes the raw access token, without a "Bearer " prefix.
        val token = sessionManager.getAccessToken()
        return apiService.getSubscriptionPlans(token)
    }

    override fun observeHasNewNotification(): Flow<Boolean> {
        // Emits true only when a latest id is known and differs from the last-seen id. For
        // example, latest "7" and last seen "6" give true, equal ids give false, and a null latest
        // id always gives false. combine emits nothing until both sources have a value.
        return combine(
            latestNotificationState,
            profileRepository.lastSeenNotificationId,
        ) { latestId, lastSeenId -> latestId != null && latestId != lastSeenId }
    }

    override fun setMessage(message: String) {
        searchQueryState.value = message
    }

    override suspend fun getSavedGamesLocal(page: Int, language: String) {
        try {
            savedGamesFlow.emitAll(localDataSource.getAllSavedGames(page, language))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override suspend fun getDorreRaLikes(page: Int, id: String): Response<*> {
        return apiService.getDorreRaLikes(id, page, 10)
    }

    /**
     * Sends the request that fits the current relation and returns the status to show next. On any
     * failure, including a null body or a reply with success=false, it returns the status it was
     * given, so the caller keeps showing the old state.
     */
    override suspend fun doActionForFriend(
        id: String,
        friendStatus: FriendStatus,
        reject: Boolean,
    ): FriendStatus {
        try {
            // Each branch pairs the API response with the status that follows success. For
            // example, Received with reject=false sends ACCEPTED and yields Friends, while
            // reject=true sends REJECTED and yields NotFriends.
            val (response, newStatus) = when (friendStatus) {
                FriendStatus.NotFriends -> {
                    apiService.sendFriendRequest(id) to FriendStatus.Sent
                }

                FriendStatus.Friends -> {
                    apiService.respondToFriendRequest(
                        id,
                        UpdateFriendRequestBody(FriendActionType.REMOVE.toString())
                    ) to FriendStatus.NotFriends
                }

                FriendStatus.Received -> {
                    val action = if (!reject) FriendActionType.ACCEPTED else FriendActionType.REJECTED
                    apiService.respondToFriendRequest(
                        id,
                        UpdateFriendRequestBody(action.toString())
                    ) to (if (!reject) FriendStatus.Friends else FriendStatus.NotFriends)
                }

                // A request of one's own is withdrawn.
                FriendStatus.Sent -> {
                    apiService.respondToFriendRequest(
                        id,
                        UpdateFriendRequestBody(FriendActionType.UNFRIEND.toString())
                    ) to FriendStatus.NotFriends
                }

                FriendStatus.Loading -> {
                    // Returns straight away, without any request, while a previous action is still
                    // pending.
                    return FriendStatus.Loading
                }
            }
            val feedback = response.body()!!
            // A reply with success=false is turned into an exception so that it goes through the
            // same catch and returns the unchanged status.
            if (!feedback.success) {
                throw Exception(feedback.message)
            }
            return newStatus
        } catch (e: Exception) {
            Log.e("SvgRepository", "doActionForFriend: ", e)
            return friendStatus
        }
    }

    override fun getFeedFlow(): MutableSharedFlow<GameFeedResponse> {
        return feedFlow
    }

    override fun observeActivePlan(): StateFlow<UiState<ActivePlanResponse>?> {
        return activePlanFlow
    }

    /**
     * Emits the network page before caching it. A null body, for example on a non-2xx response,
     * falls back to the stored favorites page, and so does any exception from the network or from
     * saving.
     */
    override suspend fun getAllCategoryGames(page: Int, language: String) {
        try {
            val categoryGames = apiService.getCategoryGames(page, language).body()
            if (categoryGames != null) {
                categoryGamesFlow.emit(categoryGames)
                localDataSource.saveCategoryGamesOnFavorite(categoryGames, language)
            } else {
                categoryGamesFlow.emitAll(localDataSource.getFavoriteGames(page, language))
            }
        } catch (e: Exception) {
            categoryGamesFlow.emitAll(localDataSource.getFavoriteGames(page, language))
        }
    }

    override suspend fun createDorreRa(request: CreateDorreRaRequest): Response<CreateDorreRaResponse> {
        return apiService.createDorreRa(sessionManager.getAccessToken(), request)
    }

    override fun restartFileServer() {
        // Tries each port in ProductIds.ports in order. For each one it stops the current server,
        // builds a new one on that port over the downloads directory, starts it and persists the
        // port. The first port where none of this throws ends the method. If a start throws, for
        // example because the port is busy, the error is logged and the next port is tried, with
        // the unstarted instance left in fileServer to be stopped on the next pass.
        for (port in ProductIds.ports) {
            try {
                val server: NanoHTTPD = fileServer
                synchronized(server) {
                    server.stop()
                }
                fileServer.stop()
                fileServer = SimpleWebServer("localhost", port, application.getDownloadsDir(), true)
                fileServer.start()
                // The port is persisted before the log line below, so getServerPort and
                // getServerUrl already report the new port. A later construction will also start
                // on it.
                sessionManager.getPreferences().edit().putInt("SERVER_PORT", port).apply()
                serverStartFailedState.value = false
            } catch (e: Exception) {
                Log.e("SvgRepository", "FileServer: reconnection failed with port $port")
                continue
            }
            serverStartFailedState.value = false
            Log.d("SvgRepository", "FileServer: re-established server with " + getServerPort())
            return
        }
        // Reached only when every port threw. Observers of observeServerStartFailed then see true.
        serverStartFailedState.value = true
        Log.e("SvgRepository", "FileServer: failed to start server after going through all ports")
    }

    // One page of a category's games from the server, or the stored page when that fails
    // (CategoryWiseGamesSuspendLambda).
    override fun getGamesByCategory(page: Int, categoryId: String, language: String): Flow<GamesInEachCategoryResponse> = flow {
        CategoryWiseGamesSuspendLambda(this@SvgRepositoryImpl, categoryId, page, language)
    }

    // The "View all" pages of saved games, continue playing and the games kept for offline play.
    override fun getSavedGamesForViewAll(page: Int, language: String): Flow<AllSavedGamesResponse> =
        getSavedGamesForViewAllCoroutine(this, page, language)

    override fun getContinuePlayingForViewAll(page: Int, language: String): Flow<ContinuePlayingResponse> = flow {
        ContinuePlayingViewAllSuspendLambda(this@SvgRepositoryImpl, page, language)
    }

    override fun fetchAllOfflineGames(language: String): Flow<List<Game>> = flow {
        FetchAllOfflineGamesCoroutine(this, localDataSource.getOfflineGames(language), this@SvgRepositoryImpl, language).run()
    }

    fun getServerPort(): Int {
        // Falls back to the first entry of ProductIds.ports when no port has been saved yet.
        return sessionManager.getPreferences().getInt("SERVER_PORT", ProductIds.ports[0])
    }

    override suspend fun likeDorreRa(
        id: String,
        liked: Boolean,
    ): Response<LikeDorreRaResponse> {
        // The liked flag is sent as isLiked, and the same call serves both liking and unliking.
        val request = LikeDorreRaRequest(isLiked = liked)
        return apiService.likeDorreRa(id, request)
    }

    override fun observeMessage(): StateFlow<String> {
        return searchQueryState.asStateFlow()
    }

    /**
     * Same network-then-cache pattern as getAllCategoryGames, but it caches through saveReels and
     * falls back to getGameFeedPage.
     */
    override suspend fun getRecommendedReels(page: Int, language: String) {
        try {
            val reels = apiService.getRecommendedGames(page, language).body()
            if (reels != null) {
                recommendedReelsFlow.emit(reels)
                localDataSource.saveReels(reels, language)
            } else {
                recommendedReelsFlow.emitAll(localDataSource.getGameFeedPage(page, language))
            }
        } catch (e: Exception) {
            recommendedReelsFlow.emitAll(localDataSource.getGameFeedPage(page, language))
        }
    }

    /**
     * Stores both tokens, then identifies the tracker user by country_code joined to mobile with
     * no separator. For example, "+1" and "5550100" give "+15550100".
     */
    override fun onPhoneVerified(data: VerifyResponse) {
        sessionManager.setAccessToken(data.access)
        sessionManager.putString2("refresh_token", data.refresh)
        val userData = data.userData
        val identity = userData.country_code + userData.mobile
        analyticsTracker?.let { tracker ->
            tracker.identify(identity, true)
            // Read after identify, so the stored anonymous_user_id is the tracker's distinct id
            // once the identity has been applied.
            sessionManager.putString2("anonymous_user_id", tracker.distinctId)
        }
    }

    override fun setActivePlanLoading() {
        // getActivePlan never sets Loading itself, so callers that want observers to see a loading
        // state call this first.
        activePlanState.value = UiState.LoadingState(null)
    }

    /**
     * A cold flow: each collection saves the game again and emits Loading, then Success(Unit), or
     * Error with the exception message or "".
     */
    override fun saveGame(game: Game, language: String): Flow<UiState<Any?>> = flow {
        emit(UiState.LoadingState(null))
        try {
            localDataSource.saveGame(game, language)
            emit(UiState.SuccessState(Unit))
        } catch (e: Exception) {
            emit(UiState.ErrorState(e.message ?: ""))
        }
    }

    override suspend fun getUserBelbeZo(page: Int, userId: String): Response<*> {
        return apiService.getUserBelbeZo(userId, page, 10)
    }

    /**
     * Removes the id from the PRELOADED_GAME_IDS set and then deletes the stored game with the
     * flag false. For example, {a, b} minus b becomes {a}, and an id that is not in the set leaves
     * it unchanged. Failures are only logged.
     */
    override suspend fun deleteGame(id: String) {
        try {
            val preferences = sessionManager.getPreferences()
            val updatedIds =
                (preferences.getStringSet("PRELOADED_GAME_IDS", emptySet()) ?: emptySet())
                    .toMutableSet()
            updatedIds.remove(id)
            sessionManager.getPreferences().edit().putStringSet("PRELOADED_GAME_IDS", updatedIds).apply()
            localDataSource.deleteSavedGame(id, false)
        } catch (e: Exception) {
            Log.e("SvgRepository", "deleteGame: ", e)
        }
    }

    /**
     * Caches through saveAllSavedGames. A null body falls back to the stored saved-games page.
     */
    override suspend fun getSavedGames(page: Int, language: String) {
        try {
            val savedGames = apiService.getFavoriteGamesPage(page, language).body()
            if (savedGames != null) {
                savedGamesFlow.emit(savedGames)
                localDataSource.saveAllSavedGames(savedGames, language)
            } else {
                savedGamesFlow.emitAll(localDataSource.getAllSavedGames(page, language))
            }
        } catch (e: Exception) {
            // Failures are ignored here; no local fallback is emitted.
        }
    }

    override suspend fun createOrder(token: String): Response<OrderIdResponse> {
        return apiService.createCoinPurchaseOrder(token)
    }

    override fun addActiveChallenge(activeChallengeInfo: Challenge) {
        // The count is incremented inside the list update, so it changes only when
        // updateSuccessData actually runs this lambda.
        challengesState.updateSuccessData { list ->
            activeChallengesCountState.updateSuccessData { it + 1 }
            list.toMutableList().apply { add(activeChallengeInfo) }
        }
    }

    /**
     * The wrapped result is returned unchanged. A local expiry is written only when the call
     * succeeded and the reply carries a non-null expiresAt.
     */
    override suspend fun buyPremiumGame(gameId: String): Resource<BuyPremiumGameResponse> {
        val result = safeApiCall { apiService.buyPremiumGame(gameId) }
        if (result is Resource.Success) {
            val expiresAt = result.data?.expiresAt
            if (expiresAt != null) {
                localDataSource.updatePremiumGameExpiry(gameId, expiresAt)
            }
        }
        return result
    }

    override suspend fun getRecommendedReelsLocal(page: Int, language: String) {
        try {
            recommendedReelsFlow.emitAll(localDataSource.getGameFeedPage(page, language))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override suspend fun deleteDorreRa(id: String): Response<DeleteDorreRaResponse> {
        return apiService.deleteDorreRa(id)
    }

    /**
     * Caches through saveGameFeed and falls back to getGameFeed, either on a null body or on any
     * exception.
     */
    override suspend fun getFeedByPage(page: Int, language: String) {
        try {
            val feed = apiService.getGameFeed(page, language).body()
            if (feed != null) {
                feedFlow.emit(feed)
                localDataSource.saveGameFeed(feed, language)
            } else {
                feedFlow.emitAll(localDataSource.getGameFeed(page, language))
            }
        } catch (e: Exception) {
            feedFlow.emitAll(localDataSource.getGameFeed(page, language))
        }
    }

    override fun observeGame(uuid: String): Flow<Game> {
        return DownloadableGameFlow(localDataSource.getGameByUuidFlow(uuid))
    }

    /**
     * Removes every entry with a matching uuid, but lowers the count by exactly one, whether zero,
     * one or several entries matched.
     */
    override fun removeActiveChallenge(challengeId: String) {
        challengesState.updateSuccessData { list ->
            activeChallengesCountState.updateSuccessData { it - 1 }
            list.toMutableList().apply { removeAll { it.uuid == challengeId } }
        }
    }

    /**
     * Sends a one-element id list and returns the first game. It returns null when the body or
     * list is null or the list is empty. Exceptions from the call reach the caller.
     */
    override suspend fun getGameByUUID(uuid: String, language: String): Game? {
        val request = GameByUUIDsRequest(listOf(uuid))
        val response = apiService.getGamesByUuids(request, language)
        return response.body()?.gameList?.firstOrNull()
    }

    override fun saveChallenges(list: List<Challenge>) {
        // Replaces the whole stored list with the given one. The lambda ignores the list it
        // receives.
        challengesState.updateSuccessData { list }
    }

    override suspend fun getPremiumAvatars(): Response<PremiumAvatarsResponse> {
        return apiService.getAvailableVipAvatars()
    }

    override fun getRecommendedReelsFlow(): MutableSharedFlow<GameFeedResponse> {
        return recommendedReelsFlow
    }

    /**
     * Like the other listing flows, only thrown exceptions become ErrorState, and a null body is
     * emitted as SuccessState(null).
     */
    override fun getTrendingGames(page: Int, language: String): Flow<UiState<Any?>> = flow {
        emit(UiState.LoadingState(null))
        try {
            emit(UiState.SuccessState(apiService.getTrendingGames(page, language).body()))
        } catch (e: Exception) {
            emit(UiState.ErrorState(e.message ?: ""))
        }
    }

    override fun setActiveChallengesCount(count: Int) {
        // Overwrites any loading or error state with a plain success holding the count.
        activeChallengesCountState.value = UiState.SuccessState(count)
    }

    override suspend fun getPurchasedAvatars(token: String): Response<PremiumAvatarsResponse> {
        return apiService.getPurchasedVipAvatars(token)
    }

    override suspend fun updateDorreRa(
        id: String,
        request: CreateDorreRaRequest,
    ): Response<*> {
        val token = sessionManager.getAccessToken()
        return apiService.updateDorreRa(token, id, request)
    }

    override suspend fun getCoinPacks(): Response<CoinPacksResponse> {
        return apiService.getCoinPacks()
    }

    /**
     * Saves and returns the server's avatars after nulls are dropped. For example, [null, "x"]
     * becomes ["x"]. When that list is empty or the call fails, it returns the saved avatars, or
     * null when none are stored.
     */
    override suspend fun updateAvatarsList(): List<String>? {
        try {
            val avatars = apiService.getAvatars().body()!!.avatars.filterNotNull()
            if (avatars.isNotEmpty()) {
                profileRepository.saveAvatars(avatars)
                return avatars
            }
            val savedAvatars = profileRepository.savedAvatars.first()
            return if (!savedAvatars.isNullOrEmpty()) savedAvatars else null
        } catch (e: Exception) {
            Log.e("SvgRepository", "updateAvatarsList: ", e)
            val savedAvatars = profileRepository.savedAvatars.first()
            return if (!savedAvatars.isNullOrEmpty()) savedAvatars else null
        }
    }

    /**
     * Reads no network data: the stored favorites page 1 is looked up when this method is called,
     * but it is read only on collection. Only its first value is emitted as SuccessState.
     */
    override fun getHomeSections(language: String): Flow<UiState<Any?>> {
        val localSections = localDataSource.getFavoriteGames(1, language)
        return flow {
            emit(UiState.LoadingState(null))
            try {
                emit(UiState.SuccessState(localSections.first()))
            } catch (e: Exception) {
                emit(UiState.ErrorState(e.message ?: ""))
            }
        }
    }

    override fun getSavedGamesFlow(): MutableSharedFlow<AllSavedGamesResponse> {
        return savedGamesFlow
    }

    override fun observeGame(uuid: String, language: String): Flow<Game> {
        return NonNullGameFlow(localDataSource.getGame(uuid, language))
    }

    override suspend fun getBelbeZo(page: Int): Response<*> {
        // The language comes from the session, not from a parameter, and the fixed value 10 is
        // passed with the page.
        return apiService.getMemeSupportedGames(page, 10, sessionManager.getLanguage())
    }

    override suspend fun getDorreRaHistory(token: String): Response<DorreRaHistoryResponse> {
        return apiService.getDorreRaHistory(token)
    }

    override suspend fun getAllCategoryGamesLocal(page: Int, language: String) {
        try {
            categoryGamesFlow.emitAll(localDataSource.getFavoriteGames(page, language))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Saves the returned results to local storage before returning them. A null body makes !!
     * throw, and that exception, like any network error, reaches the caller.
     */
    override suspend fun gameSearch(
        query: String,
        language: String,
        page: Int,
    ): GameSearchResponse {
        val search = apiService.searchGames(query, language, page)
        val data = search.body()!!
        localDataSource.saveGames(data.results)
        return data
    }

    override fun getNewGames(page: Int, language: String): Flow<UiState<Any?>> = flow {
        emit(UiState.LoadingState(null))
        try {
            emit(UiState.SuccessState(apiService.getNewGames(page, language).body()))
        } catch (e: Exception) {
            emit(UiState.ErrorState(e.message ?: ""))
        }
    }

    override suspend fun createSubscriptionOrder(token: String): Response<OrderIdResponse> {
        return apiService.createPlanPurchaseOrder(token)
    }

    override suspend fun getFeedByPageLocal(page: Int, language: String) {
        try {
            feedFlow.emitAll(localDataSource.getGameFeed(page, language))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A cold flow that forwards to updateGameState, with the arguments reordered as uuid,
     * isPremium, forceUpdate, lastUpdatedAt. It emits Loading, then Success(Unit) or Error.
     */
    override fun syncGameSave(
        uuid: String,
        lastUpdatedAt: String,
        isPremium: Boolean,
        forceUpdate: Boolean,
    ): Flow<UiState<Any?>> = flow {
        emit(UiState.LoadingState(null))
        try {
            localDataSource.updateGameState(uuid, isPremium, forceUpdate, lastUpdatedAt)
            emit(UiState.SuccessState(Unit))
        } catch (e: Exception) {
            emit(UiState.ErrorState(e.message ?: ""))
        }
    }

    override suspend fun purchasePremiumAvatar(token: String): Response<PurchasePremiumAvatarResponse> {
        return apiService.purchaseVipAvatar(token)
    }

    /**
     * Mirrors observeMembershipActive: the initial value comes from the current state, and any
     * state other than success maps to null.
     */
    override fun observePlanName(
        scope: CoroutineScope,
        started: SharingStarted,
    ): StateFlow<String?> {
        val response = activePlanState.value
        var planName: String? = null
        if (response is UiState.SuccessState) {
            planName = response.data?.planData?.active_user_plan?.planName
        }
        return activePlanState.map { state ->
            if (state is UiState.SuccessState) state.data?.planData?.active_user_plan?.planName else null
        }.stateIn(scope, started, planName)
    }

    override fun observeActiveChallengesCount(): StateFlow<UiState<Int>?> {
        return activeChallengesCountState.asStateFlow()
    }

    /**
     * With an empty access token it serves only the stored page and makes no request. Otherwise it
     * uses the same network-then-cache pattern, caching through saveContinuePlaying.
     */
    override suspend fun getContinuePlayingGames(page: Int, language: String) {
        try {
            if (sessionManager.getAccessToken().isEmpty()) {
                continuePlayingFlow.emitAll(localDataSource.getContinuePlayingGames(page, language))
                return
            }
            val continuePlaying = apiService.getRecentlyPlayedGamesPage(page, language).body()
            if (continuePlaying != null) {
                continuePlayingFlow.emit(continuePlaying)
                localDataSource.saveContinuePlaying(continuePlaying, language)
            } else {
                continuePlayingFlow.emitAll(localDataSource.getContinuePlayingGames(page, language))
            }
        } catch (e: Exception) {
            continuePlayingFlow.emitAll(localDataSource.getContinuePlayingGames(page, language))
        }
    }

    /**
     * Every text field is sent as a text/plain part. A non-empty uuid selects the game-resource
     * upload with the uuid, category and page parts. An empty uuid selects the DorreRa upload with
     * the locale, page and category-derived parts. Both calls pass the same image part and the
     * string "image".
     */
    override suspend fun uploadFile(
        uri: File,
        uuid: String,
        category: String,
        page: Int,
        locale: String,
    ): Response<*> {
        val locale1 = locale.toRequestBody("text/plain".toMediaTypeOrNull())
        val pageSize11 = page.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val uuid1 = category.toRequestBody("text/plain".toMediaTypeOrNull())
        val imagePart = createImagePart(uri)
        return if (uuid.isNotEmpty()) {
            val request = uuid.toRequestBody("text/plain".toMediaTypeOrNull())
            val categoryBody = category.toRequestBody("text/plain".toMediaTypeOrNull())
            apiService.uploadGameResource(
                request,
                categoryBody,
                pageSize11,
                imagePart,
                "image"
            )
        } else {
            apiService.uploadDorreRaResource(
                locale1,
                pageSize11,
                uuid1,
                imagePart,
                "image"
            )
        }
    }

    override suspend fun editDorreRaName(
        request: EditDorreRaNameRequest,
        id: String,
    ): Response<*> {
        val token = sessionManager.getAccessToken()
        return apiService.editDorreRaName(token, id, request)
    }

    override fun clearMessage() {
        // observeMessage readers see "" after this call.
        searchQueryState.value = ""
    }

    override fun getContinuePlayingFlow(): MutableSharedFlow<ContinuePlayingResponse> {
        return continuePlayingFlow
    }

    /**
     * Eager sharing starts collecting right away and keeps going until the scope is cancelled. The
     * synchronous isLoggedIn() value is shown until the first emission.
     */
    override fun observeLoginState(scope: CoroutineScope): StateFlow<Boolean> {
        return sessionManager.isLoggedInFlow
            .stateIn(
                scope,
                SharingStarted.Eagerly,
                sessionManager.isLoggedIn()
            )
    }

    /**
     * Sets the list to Loading, then sets the count from the page's total and the list from its
     * results. For example, count 12 with 8 results makes the count state 12 while the list holds
     * 8. On failure only the list turns to ErrorState(""), and the count state is left unchanged.
     */
    override suspend fun getTopActiveChallenges() {
        try {
            challengesState.value = UiState.LoadingState(null)
            val page = apiService.getActiveChallenges(1, 8).body()!!
            val challenges = page.results
            setActiveChallengesCount(page.count)
            challengesState.value = UiState.SuccessState(challenges)
        } catch (e: Exception) {
            Log.e("TAG", "getYourTurnChallenges: ", e)
            challengesState.value = UiState.ErrorState("")
        }
    }

    override suspend fun getMemeTemplates(page: Int): Response<*> {
        return apiService.getMemeTemplates(page)
    }

    override suspend fun getInGameProduct(productId: Int, gameId: String): Response<*> {
        val request = InGameProductRequest(productId)
        return apiService.getInGameProductDetails(gameId, request)
    }

    override fun observeChallenges(): StateFlow<UiState<List<Challenge>>?> {
        return challengesState.asStateFlow()
    }

    override fun setGameFavorite(uuid: String, isFavorite: Boolean): Flow<UiState<Any?>> = flow {
        emit(UiState.LoadingState(null))
        try {
            localDataSource.setFavorite(uuid, isFavorite)
            emit(UiState.SuccessState(Unit))
        } catch (e: Exception) {
            emit(UiState.ErrorState(e.message ?: ""))
        }
    }

    override suspend fun getSharedDorreRa(id: String): Response<*> {
        return apiService.getDorreRa(id)
    }

    /**
     * While logged out it reports 0 without a request. Otherwise it shows Loading and then the
     * server count, or ErrorState("") on any failure, including a null body.
     */
    override suspend fun getActiveChallengesCount() {
        if (!sessionManager.isLoggedIn()) {
            activeChallengesCountState.value = UiState.SuccessState(0)
            return
        }
        activeChallengesCountState.value = UiState.LoadingState(null)
        try {
            val count = apiService.getActiveChallenges(1, 1).body()!!.count
            activeChallengesCountState.value = UiState.SuccessState(count)
        } catch (e: Exception) {
            Log.e("SvgRepository", "getActiveChallengesCount: ", e)
            activeChallengesCountState.value = UiState.ErrorState("")
        }
    }

    /**
     * Both a non-2xx response and a null body end in the same ErrorState message. Loading is not
     * set here, so observers see the previous state until this call finishes.
     */
    override suspend fun getActivePlan() {
        try {
            val response = apiService.getMembership(sessionManager.getAccessToken())
            if (!response.isSuccessful) {
                throw Exception("Unable to fetch Active Plan")
            }
            activePlanState.value = UiState.SuccessState(response.body()!!)
        } catch (e: Exception) {
            activePlanState.value = UiState.ErrorState("Unable to fetch Active Plan")
        }
    }

    /**
     * A missing gender is sent as "other" and year_of_birth is sent as text. The method returns
     * true only when a body came back and was saved, and false on any failure.
     */
    override suspend fun updateProfileData(data: UserData): Boolean {
        return try {
            val token = sessionManager.getAccessToken()
            val request = UpdateProfileDataClass(
                name = data.name,
                avatar = data.avatar,
                socialId = data.socialId,
                gender = data.gender ?: "other",
                year_of_birth = data.year_of_birth?.toString(),
            )
            val response = apiService.updateProfile(
                token,
                "application/json",
                request
            ).body()!!
            profileRepository.saveUserProfile(response.data)
            true
        } catch (e: Exception) {
            Log.e("SvgRepository", "updateProfileData: ", e)
            false
        }
    }

    override fun setLatestNotificationId(id: String) {
        latestNotificationState.value = id
    }

    override fun getServerUrl(): String {
        return "http://localhost:${getServerPort()}"
    }

    /**
     * Stores the expiry locally only when the reply carries one. It returns null when the body or
     * the expiry is null or the call throws.
     */
    override suspend fun getExpiresAt(gameId: String): String? {
        return try {
            val response = apiService.getPremiumGameExpiry(gameId).body()
            response?.expiresAt?.also {
                localDataSource.updatePremiumGameExpiry(gameId, it)
            }
        } catch (e: Exception) {
            null
        }
    }

    override suspend fun purchaseInGameProduct(productId: Int, gameId: String): Response<*> {
        val request = InGameProductRequest(productId)
        val token = sessionManager.getAccessToken()
        // Passes the raw access token with the game id and the product request.
        return apiService.purchaseInGameProduct(token, gameId, request)
    }

    override fun getPopularGames(page: Int, language: String): Flow<UiState<Any?>> = flow {
        emit(UiState.LoadingState(null))
        try {
            emit(UiState.SuccessState(apiService.getPopularGames(page, language).body()))
        } catch (e: Exception) {
            emit(UiState.ErrorState(e.message ?: ""))
        }
    }

    // challenges part: the turns screen's pages of active challenges are stored as they load.

    /** Before the first page is saved, the stored challenges are emptied (and ready to be saved). */
    override fun clearRoom(page: Int) {
        // Any page other than 1 leaves the stored challenges as they are.
        if (page == 1) challengesState.value = UiState.SuccessState(emptyList())
    }

    // A stored game's played-once flag, which keeps a downloaded game on the
    // offline list (the storage's deleteSavedGame sets that flag).
    override fun observeLikeState(gameId: String, likeState: Boolean): Flow<Unit> = flow {
        // A cold flow: every collection repeats the storage call with the given flag and then
        // emits a single Unit.
        localDataSource.deleteSavedGame(gameId, likeState)
        emit(Unit)
    }
}
