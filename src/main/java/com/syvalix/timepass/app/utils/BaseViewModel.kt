package com.syvalix.timepass.app.utils

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.challenges.ChallengeState
import com.syvalix.timepass.api.models.Game
import com.syvalix.timepass.api.models.Tournament
import com.syvalix.timepass.api.responses.categoryGamesOnFavorite.CategoryGamesOnFavoriteResponse
import com.syvalix.timepass.api.responses.checkAppVersion.AppVersionResponse
import com.syvalix.timepass.api.responses.coins.CoinStreakStatsResponse
import com.syvalix.timepass.api.responses.coins.EarningResponse
import com.syvalix.timepass.api.responses.gameFeed.GameFeedResponse
import com.syvalix.timepass.api.responses.belbeZo.Meme
import com.syvalix.timepass.api.responses.multiplayer.request.ParticipantListRequest
import com.syvalix.timepass.api.responses.notification.NotificationItem
import com.syvalix.timepass.api.responses.obroTor.response.ActivePlanResponse
import com.syvalix.timepass.api.responses.purchase.PurchaseData
import com.syvalix.timepass.api.responses.rewards.BuyPremiumGameResponse
import com.syvalix.timepass.api.responses.tournament.EnterTournamentResponse
import com.syvalix.timepass.api.responses.tournament.JoinTournamentResponse
import com.syvalix.timepass.app.data.FeedbackResponseDataClass
import com.syvalix.timepass.app.data.ProfileResponseDataClass
import app.events.OneShotEvent
import app.events.CheckAppVersionCoroutine
import app.events.CoinStreakStatsLoader
import app.events.EarningsLoader
import com.syvalix.timepass.api.responses.belbeZo.response.RetrieveDorreRaResponse
import kotlinx.coroutines.flow.collect
import network.safeApiCall
import repository.GameBySlugFetcher
import repository.TournamentByIdFetcher
import repository.UserFeedbackPoster
import app.events.TimeUtils
import app.events.collectContinuePlaying
import app.events.getGamesByUuids
import app.events.collectFavouriteStream
import app.events.getHomeFeed
import app.events.getTournamentList
import com.syvalix.timepass.api.responses.tournament.TournamentsResponse
import com.syvalix.timepass.app.data.home.HomeFeedItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.flow
import androidx.lifecycle.asFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.dialogs.MenuTabProvider
import app.billing.PaymentData2 as PaymentResult
import app.billing.PurchaseState
import app.billing.GooglePlayOrder
import app.billing.RazorPayOrder
import app.events.NewGooglePlayOrderCoroutine
import com.android.billingclient.api.Purchase
import app.preferences.SharedPrefsService
import app.preferences.TimepassPreferences
import progress.ProgressState
import app.ads.TimepassApiService
import repository.TimepassRepository
import network.ApiResult as Resource
import messaging.RtmChannelMemberWithAttributes
import messaging.RtmMemberImpl
import app.ui.compose.UiState
import kotlinx.coroutines.flow.update
import svg.coroutines.SvgRepository
import deeplink.route.DeepLinkDestination
import androidx.paging.PagingData
import app.tournament2.TournamentListType
import com.syvalix.timepass.app.data.leaderboard.LeaderboardData

class BaseViewModel(
    val repo: TimepassRepository,
    val sharedPrefsService: SharedPrefsService,
    val svgRepository: SvgRepository,
    val dataStore: TimepassPreferences,
    val api: TimepassApiService
) : ViewModel() {

    var isLoadingActive = false
    var isCarouselActive = false
    var suggestedCarouselJob: Job? = null

    var favoriteGamesFlow: LiveData<PagingData<Tournament>>? = null
    var categoryGamesFlow: LiveData<PagingData<Tournament>>? = null
    var roomGamesStateFlow: LiveData<PagingData<Tournament>>? = null

    var isReelsReset = false
    var isSuggestedActive = false
    var isTournamentJoined = false

    val isSyncing: StateFlow<Boolean> = svgRepository.observeLoginState(viewModelScope)
    val unreadCount: StateFlow<Int> = svgRepository.observeDownloadManagerVisitCount()

    val dialogStateFlow = MutableStateFlow<Any?>(null)
    val dialogState: StateFlow<Any?> = dialogStateFlow.asStateFlow()

    var currentRoomId: String = ""

    val participantCount = MutableStateFlow(0)

    val roomParticipants = MutableStateFlow<List<RtmChannelMemberWithAttributes>>(emptyList())
    val roomParticipantsState: StateFlow<List<RtmChannelMemberWithAttributes>> = roomParticipants.asStateFlow()

    val isGameLoading = MutableStateFlow(false)
    val gameLoadingState: StateFlow<Boolean> = isGameLoading.asStateFlow()

    val searchQuery = MutableStateFlow("")
    val searchQueryState: StateFlow<String> = searchQuery.asStateFlow()

    val userId = MutableStateFlow("")
    val userIdState: StateFlow<String> = userId.asStateFlow()

    val userName = MutableStateFlow("")
    val userNameState: StateFlow<String> = userName.asStateFlow()

    val avatar = MutableStateFlow("")
    val avatarState: StateFlow<String> = avatar.asStateFlow()

    /** The profile tab shows the user's avatar in place of its icon once there is one. */
    val showProfileImage: StateFlow<Boolean> =
        avatar.map { it.isNotEmpty() }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val avatarId = MutableStateFlow("-1")

    val phoneNumber = MutableStateFlow("")

    val displayName = MutableStateFlow("")
    val displayNameState: StateFlow<String> = displayName.asStateFlow()

    init {
        viewModelScope.launch {
            dataStore.socialIdFlow.collect { userId.value = it ?: "" }
        }
        viewModelScope.launch {
            dataStore.userNameFlow.collect { userName.value = it ?: "" }
        }
        viewModelScope.launch {
            dataStore.avatarFlow.collect { avatar.value = it ?: "" }
        }
        viewModelScope.launch {
            dataStore.avatarIdFlow.collect { avatarId.value = it }
        }
        viewModelScope.launch {
            dataStore.phoneNumberFlow.collect { phoneNumber.value = it ?: "" }
        }
        viewModelScope.launch {
            // Fed from the same user-name flow as userName, so the two always hold the same value.
            dataStore.userNameFlow.collect { displayName.value = it ?: "" }
        }

        // A reload only happens when a language change was flagged and there are preloaded games
        // to reload.
        if (sharedPrefsService.getPreferences().getBoolean("IS_APP_LANGUAGE_CHANGED", false)
            && sharedPrefsService.getPreloadedGameIds().isNotEmpty()
        ) {
            val language = sharedPrefsService.getLanguage()

            viewModelScope.launch {
                getGamesByUuids(this@BaseViewModel, language)
            }
        }
    }

    val selectedTournament = MutableStateFlow<Any?>(null)
    val selectedTournamentState: StateFlow<Any?> = selectedTournament.asStateFlow()

    val isRefreshing = MutableStateFlow(false)
    val refreshingState: StateFlow<Boolean> = isRefreshing.asStateFlow()

    val loadingState = MutableLiveData<ProgressState>(ProgressState.Idle)
    val notifications = MutableLiveData<List<NotificationItem>>(emptyList())
    val suggestedIndexState = MutableLiveData(0)
    val isRewardedEnabled = MutableLiveData(false)
    val memeIntroRequested = MutableLiveData(false)

    val pendingTabIndex = MutableLiveData(-1)
    /** A tab's list scrolls back to its top when this holds 2; the list then resets it to -1. */
    val scrollToTopEvent = MutableLiveData(-1)
    val isAdShown = MutableLiveData<Boolean>()
    val favoriteGames = MutableLiveData<List<Game>>()
    val savedGames = MutableLiveData<List<Game>>()
    val gameFeed = MutableLiveData<GameFeedResponse>()
    val suggestedFeed = MutableLiveData<Pair<GameFeedResponse?, Boolean>>()

    val carouselIndexFlow = MutableStateFlow(-1)
    val carouselIndex: StateFlow<Int> = carouselIndexFlow.asStateFlow()

    val isCarouselRunning = MutableStateFlow(false)
    val carouselRunningState: StateFlow<Boolean> = isCarouselRunning.asStateFlow()

    val isCarouselVisible = MutableStateFlow(true)
    val carouselVisibleState: StateFlow<Boolean> = isCarouselVisible.asStateFlow()

    val categoryGamesOnFavorite = MutableLiveData<CategoryGamesOnFavoriteResponse>()
    val isCategoryLoading = MutableLiveData(false)
    val coinStreakStatsState = MutableLiveData<OneShotEvent<Resource<CoinStreakStatsResponse>>>()
    val buyPremiumGameState = MutableLiveData<OneShotEvent<Resource<BuyPremiumGameResponse>>>()
    val earningState = MutableLiveData<OneShotEvent<Resource<EarningResponse>>>()
    val selectedGame = MutableLiveData<Game>()
    val favoriteLoadingFlag = MutableLiveData<Boolean>()
    val reelGames = MutableLiveData<List<Game>>()
    val loadingFlag = MutableLiveData<Boolean>()
    val appVersionState = MutableLiveData<OneShotEvent<Resource<AppVersionResponse>>>()

    init {
        MutableLiveData<Any>()
    }

    val showUpdateDialog = MutableLiveData(false)
    /** (previous, new) language code of a change made in the settings; MainActivity restarts on it. */
    val languageChangeEvent = MutableLiveData<Pair<String, String>?>(null)

    /** Set true by the auth screen each time a sign-in succeeds; a deferred action waits on it. */
    val loginSuccessState = MutableLiveData<Boolean>()

    /** Set when the splash has played; start-up waits for it before it navigates anywhere. */
    val splashCompleteState = MutableStateFlow(false)

    /**
     * The store openings asked for by the home bar's Store button (onCoinsPlus), each with the
     * store's arguments (none from the bar); MainActivity opens the store on each.
     */
    val storeRequests = MutableSharedFlow<HashMap<String, Any?>?>(extraBufferCapacity = 1)

    fun onCoinsPlus(data: HashMap<String, Any?>?) {
        storeRequests.tryEmit(data)
    }

    /** The destination of the link the app was opened with, while it resolves; null without one. */
    val routeState = MutableStateFlow<UiState<DeepLinkDestination?>?>(null)

    val selectedRoomFlow = MutableStateFlow<Any?>(null)
    val selectedRoom: StateFlow<Any?> = selectedRoomFlow.asStateFlow()

    val lastReelLoading = MutableStateFlow(false)
    val lastReelLoadingState: StateFlow<Boolean> = lastReelLoading.asStateFlow()

    val joinTournamentState = MutableLiveData<OneShotEvent<Resource<JoinTournamentResponse>>>()
    val enterTournamentState = MutableLiveData<OneShotEvent<Resource<EnterTournamentResponse>>>()

    /** The players whose avatars a tournament's screen shows, best first. */
    val tournamentLeadeboardUsers = MutableStateFlow<List<LeaderboardData>>(emptyList())

    /** The all tournaments screen's three lists, filled by [addTournamentList]. */
    val liveTournamentsList = MutableLiveData<PagingData<Tournament>>()
    val upcomingTournamentsList = MutableLiveData<PagingData<Tournament>>()
    val pastTournamentsList = MutableLiveData<PagingData<Tournament>>()

    /** The avatars that tournament cards show as their players (the saved avatar list). */
    val loadStates: Flow<List<String>?> get() = dataStore.savedAvatars

    /** Loads the tournaments of one list of the all tournaments screen into its list above. */
    fun addTournamentList(type: TournamentListType) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repo.getTournaments(type == TournamentListType.UPCOMING, type == TournamentListType.LIVE,
                type == TournamentListType.PAST, appLanguage)
            val list = when (type) {
                TournamentListType.LIVE -> liveTournamentsList
                TournamentListType.UPCOMING -> upcomingTournamentsList
                TournamentListType.PAST -> pastTournamentsList
            }
            // A failed load shows as an empty list, which the screen shows as its empty state.
            list.postValue(PagingData.from(result.data?.results.orEmpty()))
        }
    }

    /**
     * Read once when the model is built, so a later language change does not reach slug lookups
     * until a new model is created.
     */
    val appLanguage: String = sharedPrefsService.getLanguage()

    val profileState = MutableLiveData<OneShotEvent<Resource<ProfileResponseDataClass>>>()

    val userUuidState = MutableStateFlow("")
    val userUuid: StateFlow<String> = userUuidState.asStateFlow()

    /**
     * Seeded from stored values so the UI has numbers before the profile loads; getUserDetails
     * replaces them.
     */
    val coinsFlow = MutableStateFlow(sharedPrefsService.getCoinBalance())
    val coins: StateFlow<Int> = coinsFlow.asStateFlow()

    val streakDaysFlow = MutableStateFlow(sharedPrefsService.getPreferences().getInt("current_streak_days", 0))
    val streakDays: StateFlow<Int> = streakDaysFlow.asStateFlow()

    init {
        MutableStateFlow(emptyMap<String, Boolean>())
    }

    val isPremiumDialogShown = MutableLiveData(false)
    var premiumObserver: Observer<Boolean> = Observer { }

    val purchasedAvatarsState = MutableStateFlow<UiState<List<Any?>>?>(null)
    val purchasedAvatars: StateFlow<UiState<List<Any?>>?> = purchasedAvatarsState.asStateFlow()

    val premiumPurchaseState = MutableStateFlow<UiState<Any>?>(null)
    val premiumPurchase: StateFlow<UiState<Any>?> = premiumPurchaseState.asStateFlow()

    val transactionState = MutableStateFlow<UiState<Any>?>(null)
    val transaction: StateFlow<UiState<Any>?> = transactionState.asStateFlow()

    val activeChallengeFlow = MutableStateFlow<Any?>(null)
    val activeChallenge: StateFlow<Any?> = activeChallengeFlow.asStateFlow()

    /** The home feed's sections in the server's order (HomeFeedLoader). */
    val homeFeedState = MutableStateFlow<UiState<List<HomeFeedItem>>>(UiState.LoadingState(null))

    /** The tournaments strip of the home feed (TournamentListContinuation). */
    val tournamentListState = MutableStateFlow<UiState<TournamentsResponse>>(UiState.LoadingState(null))

    /** The games to continue playing, newest first (ContinuePlayingStreamContinuation). */
    val favoriteGamesState = MutableStateFlow<List<Game>>(emptyList())

    init {
        // The collectors start first, so they see what the loads below emit.
        observeAll()
        viewModelScope.launch { svgRepository.getFeedByPageLocal(1, appLanguage) }
        viewModelScope.launch { svgRepository.checkForNewNotifications() }
        viewModelScope.launch { CoinStreakStatsLoader(this@BaseViewModel).load() }
        viewModelScope.launch { EarningsLoader(this@BaseViewModel).load() }
        viewModelScope.launch { CheckAppVersionCoroutine(this@BaseViewModel, BUILD_NUMBER).execute() }
        viewModelScope.launch { svgRepository.getContinuePlayingGames(1, appLanguage) }
        viewModelScope.launch { svgRepository.getSavedGames(1, appLanguage) }
        viewModelScope.launch { svgRepository.getAllCategoryGames(1, appLanguage) }
        viewModelScope.launch { svgRepository.getRecommendedReelsLocal(1, appLanguage) }
        viewModelScope.launch { svgRepository.getFeedByPage(1, appLanguage) }
        viewModelScope.launch { getTournamentList(true) }
        viewModelScope.launch { getUserDetails() }
        viewModelScope.launch { svgRepository.getActivePlan() }
        viewModelScope.launch { svgRepository.getTopActiveChallenges() }
        // svgRepository.observeRooms exists nowhere (no repository keeps rooms to observe): a room's
        // players are fetched for that room by getRoomDetailsFromBackend when its lobby opens.
        // viewModelScope.launch { svgRepository.observeRooms() }
        // Posted both before and after the reel load is launched, so the flag is false when the
        // favourites load starts.
        favoriteLoadingFlag.postValue(false)
        viewModelScope.launch { svgRepository.getRecommendedReels(1, appLanguage) }
        viewModelScope.launch { svgRepository.getFeedByPage(1, appLanguage) }
        favoriteLoadingFlag.postValue(false)
        viewModelScope.launch { svgRepository.getSavedGamesLocal(1, appLanguage) }
        getPurchasedPremiumAvatars()
    }

    /** Whether the device is online, as the network callback last reported (loadingFlag). */
    val isOnline: Flow<Boolean> = loadingFlag.asFlow()
    val challengesCountState: StateFlow<UiState<Int>?> = svgRepository.observeActiveChallengesCount()

    init {
        getActiveChallengesCount()
        viewModelScope.launch { getHomeFeed(this@BaseViewModel) }
    }

    val selectedPlanFlow = MutableStateFlow<Any?>(null)
    val selectedPlan: StateFlow<Any?> = selectedPlanFlow.asStateFlow()

    val paymentErrorFlow = MutableStateFlow<Any?>(null)
    val paymentError: StateFlow<Any?> = paymentErrorFlow.asStateFlow()

    val paymentResult = MutableStateFlow<PaymentResult?>(null)
    val paymentResultState: StateFlow<PaymentResult?> = paymentResult.asStateFlow()

    /**
     * The order whose Google Play purchase is to start, and the Razorpay order whose checkout is to
     * open: each is set for a moment and cleared, and MainActivity's collectors start the payment.
     */
    val pendingGooglePlayOrder = MutableStateFlow<GooglePlayOrder?>(null)
    val newGooglePlayOrder: StateFlow<GooglePlayOrder?> = pendingGooglePlayOrder.asStateFlow()
    val razorPayOrderState = MutableStateFlow<RazorPayOrder?>(null)
    val razorPayOrderFlow: StateFlow<RazorPayOrder?> = razorPayOrderState.asStateFlow()

    suspend fun newGooglePlayOrderCoroutine(order: GooglePlayOrder) = NewGooglePlayOrderCoroutine(this, order).execute()

    /** Whether the Play Billing client is connected, and the purchase it is running. */
    val billingConnected = MutableStateFlow(false)
    val activePurchase = MutableStateFlow<Purchase?>(null)

    fun setBillingConnected(value: Boolean) {
        billingConnected.value = value
    }

    fun setActivePurchase(value: Purchase?) {
        activePurchase.value = value
    }

    /** The user's uuid comes with their profile. */
    fun fetchUserUuid() = getUserDetails()

    val offlineMode = MutableStateFlow(false)
    val offlineModeState: StateFlow<Boolean> = offlineMode.asStateFlow()

    val activePlan: StateFlow<UiState<ActivePlanResponse>?> = svgRepository.observeActivePlan()
    val isPlanActive: StateFlow<Boolean> = svgRepository.observeMembershipActive(viewModelScope, SharingStarted.Lazily)

    init {
        // The plan is only fetched for a logged-in user.
        if (sharedPrefsService.isLoggedIn()) {
            getActivePlan()
        }
    }

    val premiumStatus = MutableLiveData<UiState<Boolean>>(UiState.LoadingState(null))

    val gameFavoriteMapFlow = MutableStateFlow<Map<String, Boolean>>(emptyMap())
    val gameFavoriteMap: StateFlow<Map<String, Boolean>> = gameFavoriteMapFlow.asStateFlow()

    /** Set once the Memes tab has been opened. */
    var belbeZoState = false

    /** Whether the meme games tutorial sheet has been shown in this run of the app. */
    var isTutorialShown = false

    /** Each meme game like once the server answered it, for the screens that refresh on it. */
    val gameLikedLiveData = MutableLiveData<GameLike>()

    /** The same answer as a state: the new liked flag, or an error for the screen to undo with. */
    val likeResult = MutableLiveData<UiState<Boolean>>()

    /**
     * Likes a meme game that [isLiked] says is not liked yet, or unlikes it. Only a confirmed
     * change reaches gameFavoriteMap, which the meme cards read before the server's own flag.
     */
    fun setGameLiked(gameId: String, isLiked: Boolean) {
        viewModelScope.launch {
            val success = try {
                svgRepository.likeDorreRa(gameId, !isLiked).body()?.success == true
            } catch (e: Exception) {
                false
            }
            if (success) setGameFavorite(gameId, !isLiked)
            gameLikedLiveData.value = GameLike(gameId, if (!success) -1 else if (isLiked) 0 else 1)
            likeResult.value = if (success) UiState.SuccessState(!isLiked) else UiState.ErrorState()
        }
    }

    fun handlePaymentResult(result: PaymentResult?) {
        paymentResult.value = result
        // paymentResult is set for every outcome, including null and failures; only a success
        // triggers a refresh.
        if (result?.result == PurchaseState.Success) {
            // The ordinal is taken by position in the product enum. Reordering its entries changes
            // which refresh runs. Any product past the second one triggers no refresh.
            when (result.type.ordinal) {
                0 -> getUserDetails()
                1 -> getActivePlan()
            }
        }
    }

    fun setParticipantCount(count: Int) {
        participantCount.value = count
    }

    fun setRewardedEnabled(value: Boolean) {
        // Rewarded stays off whenever the meme tab is disabled, whatever value is passed.
        isRewardedEnabled.value = value && MenuTabProvider.isMemeTabEnabled()
    }

    fun setOfflineMode(value: Boolean) {
        offlineMode.value = value
    }

    fun setRoomParticipants(value: List<RtmChannelMemberWithAttributes>) {
        roomParticipants.value = value
    }

    fun launchWithLoading(cacheKey: String?, block: suspend () -> Unit) {
        viewModelScope.launch {
            // postValue is used so the state can be set from any thread. Between two posts only
            // the last value may reach observers.
            loadingState.postValue(ProgressState.Loading(cacheKey))
            block()
            loadingState.postValue(ProgressState.Idle)
        }.invokeOnCompletion { cause ->
            // A cancelled job must not leave the loading indicator on
            if (cause is CancellationException) {
                // Checked so an Idle that was already posted is not posted a second time.
                if (loadingState.value is ProgressState.Loading) {
                    loadingState.postValue(ProgressState.Idle)
                }
            }
        }
    }

    fun showTransactionDetails(
        id: String,
        onResult: (PurchaseData) -> Unit
    ) {
        launchWithLoading(null) {
            try {
                val response = api.getTransactionInfo(id)
                onResult(response.body()!!.data!!)
            } catch (e: Exception) {
                Log.e("BaseViewModel", "showTransactionDetails: ", e)
            }
        }
    }

    fun startSuggestedCarousel(index: Int?) {
        isCarouselRunning.value = true
        if (index != null) {
            carouselIndexFlow.value = index
        }

        // Each call starts a new job and overwrites the reference, so the job started before it
        // can only be stopped through isCarouselRunning.
        suggestedCarouselJob = viewModelScope.launch(Dispatchers.IO) {
            while (isCarouselRunning.value) {
                // Re-read on every pass, so a feed that changes size while the loop runs is picked
                // up on the next pass.
                val games = suggestedFeed.value?.first?.results
                // At most 10 items rotate; with no feed yet the loop still steps through 10
                // positions. With 4 games the count is 4, with 25 it is 10.
                val count = minOf(games?.size ?: 10, 10)

                var position = 0
                while (position < count) {
                    try {
                        if (!isCarouselRunning.value) {
                            break
                        }

                        // Resume from the item that is currently shown
                        if (carouselIndex.value == -1 || position >= carouselIndex.value) {
                            carouselIndexFlow.value = position

                            // Items with a video stay on screen longer
                            val video = suggestedFeed.value?.first?.results?.get(position)?.property?.video
                            if (!video.isNullOrEmpty()) {
                                delay(7_000L)
                            } else {
                                delay(2_000L)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    position++
                }

                // After a full pass the index goes back to 0, so the next pass starts with every
                // position at or past it and shows every item.
                if (isCarouselRunning.value) {
                    carouselIndexFlow.value = 0
                }
            }
        }
    }

    fun stopSuggestedCarousel() {
        isCarouselRunning.value = false
        suggestedCarouselJob?.cancel("stopSuggestedCarousel")
    }

    fun setSuggestedIndex(index: Int) {
        if (suggestedIndexState.value != index) {
            // The index is only posted when it changes, but the pending tab is cleared on every
            // call.
            suggestedIndexState.postValue(index)
        }
        pendingTabIndex.postValue(-1)
    }

    fun sendGameAction(
        gameUuid: String?,
        successToast: String?,
        isSuccess: Boolean
    ) {
        viewModelScope.launch {
            // repo.sendGameAction exists nowhere: TimepassRepository, the API service and the server
            // have no game action to send, and nothing calls this.
            // repo.sendGameAction(gameUuid, isSuccess, false, successToast)
        }
    }

    fun setGameFavorite(gameId: String, isFavorite: Boolean) {
        // This only changes the local map; nothing is sent to the repository.
        gameFavoriteMapFlow.update { it + (gameId to isFavorite) }
    }

    fun setAdShown(boolean: Boolean) {
        isAdShown.postValue(boolean)
    }

    fun updateDorreRaHistory(gameId: String) {
        // Only sent for a user with a non-empty access token; failures are logged and dropped.
        if (sharedPrefsService.getAccessToken().length > 0) {
            viewModelScope.launch {
                try {
                    svgRepository.getDorreRaHistory(gameId)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun setLoadingFlag(value: Boolean) {
        loadingFlag.postValue(value)
    }

    suspend fun checkPaymentStatus(transactionId: String?): PurchaseState? {
        return try {
            // Poll up to 3 times, 3 seconds apart
            for (attempt in 1..3) {
                delay(3000)

                val statusResponse = api.getTransactionStatus(transactionId!!)
                // A missing body throws here and the whole check gives back null rather than a
                // state.
                val remoteState = statusResponse.body()!!.data.status

                val localState = when (remoteState) {
                    "completed" -> PurchaseState.Success
                    "processing" -> PurchaseState.Processing
                    "failed" -> PurchaseState.Failed
                    else -> null
                }

                // Only a definite state ends the polling early
                if (localState != null && localState != PurchaseState.Processing) {
                    return localState
                }
            }
            // Three tries without a final state give back Processing, not null; null only means a
            // request or parse failed.
            PurchaseState.Processing
        } catch (e: Exception) {
            Log.e("BaseViewModel", "checkPaymentStatus: ", e)
            null
        }
    }

    fun clearSuggestedCarousel() {
        isCarouselRunning.value = false
        carouselIndexFlow.value = -1
        suggestedCarouselJob?.cancel("clearSuggestedCarousel")
    }

    fun enterTournament(tournamentId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // The result goes to joinTournamentState, not enterTournamentState, so observers of
            // the join state see both join and enter results.
            joinTournamentState.postValue(OneShotEvent(Resource.Loading()))
            try {
                val accessToken = sharedPrefsService.getAccessToken()

                val response = repo.enterTournament(accessToken, tournamentId)
                joinTournamentState.postValue(OneShotEvent(response))
            } catch (e: Exception) {
                joinTournamentState.postValue(OneShotEvent(Resource.Error(e.message)))
            }
        }
    }

    fun getActiveChallengesCount() {
        viewModelScope.launch {
            svgRepository.getActiveChallengesCount()
        }
    }

    fun getActivePlan() {
        // isPlanActive is shared lazily, so before anyone collects it this reads its initial
        // value.
        if (!isPlanActive.value) {
            svgRepository.setActivePlanLoading()
        }

        viewModelScope.launch {
            // The local plan is only loaded while no plan is active, so a known active plan is not
            // overwritten before the network result arrives.
            svgRepository.getActivePlan()
        }
    }

    suspend fun getChallenge(challengeId: String?): ChallengeState? {
        return try {
            val result = api.getChallengeResult(challengeId!!).body()!!
            // Pairs the players so the current user is always first, which is why the opponent
            // fields below come from the second one.
            val (player, opponent) = result.orderPlayers(userId.value)
            val challengeResponse = api.getChallenge(challengeId).body()!!
            val challenge = challengeResponse.data.copy(
                opponentSocialId = opponent.socialId,
                opponentAvatar = opponent.avatar,
                hasLoggedInUserPlayed = player.hasPlayed
            )
            val remainingTime = TimeUtils.getTimeLeft(challenge.endTime)
            // The challenge counts as expired when both parts of the remaining time are zero or
            // less.
            val isExpired = remainingTime.first <= 0 && remainingTime.second <= 0
            // Finished means both sides have played, whatever the expiry says.
            val isFinished = result.player1Data.hasPlayed && result.player2Data.hasPlayed

            if (isExpired || isFinished) {
                // The result may have moved the pot since the balance was read.
                getUserDetails()
                ChallengeState.Completed(challenge, result)
            } else {
                ChallengeState.Live(challenge, player.hasPlayed, null, result)
            }
        } catch (e: Exception) {
            Log.e("BaseViewModel", "getChallenge: ", e)
            null
        }
    }

    fun getExpiresAt(gameId: String, onFinish: (String) -> Unit) {
        launchWithLoading(null) {
            val expiresAt = svgRepository.getExpiresAt(gameId)
            onFinish(expiresAt ?: "")
        }
    }

    suspend fun getGameBySlug(slug: String?): Game? {
        return try {
            val response = GameBySlugFetcher(repo, slug!!, appLanguage).fetch()
            val body = response.body()
            // Only an exact 200 counts; other 2xx codes give back null.
            if (response.code() == 200 && body != null) {
                val game = body.data
                // The cache write runs in its own job, so the game is returned without waiting for
                // it.
                viewModelScope.launch {
                    svgRepository.saveGame(game, appLanguage).collect()
                }
                game
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    suspend fun getGameByUUID(cacheKey: String?, language: String?): Game? {
        return try {
            svgRepository.getGameByUUID(cacheKey!!, language!!)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun buyPremiumGame(productType: Int, productId: String) {
        // An earlier Success is kept on screen during a retry instead of being replaced by
        // Loading. The same applies to avatars below.
        if (premiumPurchaseState.value !is UiState.SuccessState) {
            premiumPurchaseState.value = UiState.LoadingState(null)
        }

        viewModelScope.launch(Dispatchers.IO) {
            svgRepository.buyPremiumGame(productId)
        }
    }

    suspend fun getDorreRaByUuid(gameUuid: String?): Meme? {
        return try {
            val dorreRaResponse = svgRepository.getDorreRa(gameUuid!!)
            (dorreRaResponse.body() as RetrieveDorreRaResponse).data!!
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun getPurchasedPremiumAvatars() {
        if (purchasedAvatarsState.value !is UiState.SuccessState) {
            purchasedAvatarsState.value = UiState.LoadingState(null)
        }

        viewModelScope.launch(Dispatchers.IO) {
            try {
                if (!sharedPrefsService.isLoggedIn()) {
                    // A logged-out user gets an empty list as Success, so the UI shows no avatars
                    // rather than an error.
                    purchasedAvatarsState.value = UiState.SuccessState(emptyList())
                    return@launch
                }

                val response =
                    svgRepository.getPurchasedAvatars(sharedPrefsService.getAccessToken())
                val premiumAvatarsResponse = response.body()
                if (response.isSuccessful && premiumAvatarsResponse != null) {
                    // A successful response with no avatar list throws here and ends as Error(0).
                    val premiumAvatars = premiumAvatarsResponse.avatars!!
                    purchasedAvatarsState.value = UiState.SuccessState(premiumAvatars)
                } else {
                    purchasedAvatarsState.value = UiState.ErrorState()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                purchasedAvatarsState.value = UiState.ErrorState()
            }
        }
    }

    suspend fun getRoomDetailsFromBackend(roomId: String?, socialId: String?): List<RtmChannelMemberWithAttributes> {
        return try {
            val response = api.getParticipants(roomId!!, ParticipantListRequest(socialId!!))
            val participants = response.body()!!.participantListData!!.participants!!

            // Null players are dropped. A missing userId becomes an empty id, but a missing avatar
            // or name throws, and the whole call then returns an empty list without updating the
            // participant state.
            val membersWithAttributes = participants.filterNotNull().map { player ->
                val member = RtmMemberImpl(player.playerId ?: "")
                val attributes = mapOf(
                    "avatar" to player.avatar!!,
                    "name" to player.name!!
                )
                RtmChannelMemberWithAttributes(member, attributes)
            }

            // The count and the list are both taken from the same mapped list, so they always
            // match after a success.
            setParticipantCount(membersWithAttributes.size)
            setRoomParticipants(membersWithAttributes)
            membersWithAttributes
        } catch (e: Exception) {
            Log.e("BaseViewModel", "getRoomDetailsFromBackend: ", e)
            emptyList()
        }
    }

    fun observeAll() {
        viewModelScope.launch { collectContinuePlaying(this@BaseViewModel) }
        viewModelScope.launch { collectFavouriteStream(this@BaseViewModel) }
    }

    suspend fun getTournamentById(id: String?): Tournament? {
        return try {
            val response = TournamentByIdFetcher(repo, id!!).fetch()
            val body = response.body()
            if (response.code() == 200 && body != null) {
                // Only the first tournament is used. An empty list throws
                // IndexOutOfBoundsException, which ends as null.
                body.results?.get(0)
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun fetchHomeFeed() {
        viewModelScope.launch(Dispatchers.IO) {
            svgRepository.getFeedByPage(1, appLanguage)
        }
    }

    fun getUserDetails() {
        viewModelScope.launch(Dispatchers.IO) {
            profileState.postValue(OneShotEvent(Resource.Loading()))
            try {
                val accessToken = sharedPrefsService.getAccessToken()

                // A blank token leaves the Loading event in place; no result or error is posted
                // after it.
                if (accessToken.isBlank()) {
                    return@launch
                }

                val result = repo.getUserProfile(accessToken)
                profileState.postValue(OneShotEvent(result))
                val user = result.data?.data

                Log.d("BaseViewModel", "getUserDetails: uuid = ${user?.uuid}")

                val uuid = user?.uuid
                // An empty or missing uuid keeps the earlier value rather than clearing it.
                if (uuid != null && uuid.length > 0) {
                    userUuidState.value = uuid
                }

                if (user != null) {
                    dataStore.saveUserProfile(user)
                }

                user?.socialId?.let {
                    sharedPrefsService.socialId = it
                    currentUserId.value = it
                }

                // A profile without coins or streak keeps the values already shown.
                val coins = user?.coinBalance ?: coinsFlow.value
                val streak = user?.currentStreakDays ?: streakDaysFlow.value
                coinsFlow.value = coins
                streakDaysFlow.value = streak
            } catch (e: Exception) {
                profileState.postValue(OneShotEvent(Resource.Error(e.message)))
            }
        }
    }

    fun toggleFavorite(gameId: String, isFavorite: Boolean) {
        // The first toggle for a game takes the caller's isFavorite as the new value (the game
        // screen flips it before calling), both in the map and in what is sent to the repository.
        // Later toggles flip the stored value and send that flipped value.
        val current = gameFavoriteMapFlow.value[gameId]
        if (current == null) {
            gameFavoriteMapFlow.update { it + (gameId to isFavorite) }

            viewModelScope.launch {
                svgRepository.setGameFavorite(gameId, isFavorite).collect()
            }
        } else {
            gameFavoriteMapFlow.update { it + (gameId to !current) }

            viewModelScope.launch {
                svgRepository.setGameFavorite(gameId, !current).collect()
            }
        }
    }

    fun sendFeedback(feedback: String, onResult: (Resource<FeedbackResponseDataClass>) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = safeApiCall(UserFeedbackPoster(repo, sharedPrefsService.getAccessToken(), feedback)::fetch)
            // The result changes the feedback sheet's views, which only the main thread may touch.
            withContext(Dispatchers.Main) { onResult(response) }
        }
    }

    fun refreshAll() {
        viewModelScope.launch {
            svgRepository.getFeedByPageLocal(1, appLanguage)
        }
        // Both flag writes happen in the same call while the loads only start here, so observers
        // may never see true.
        lastReelLoading.value = true
        getActivePlan()
        // Clears the index as well as stopping, so the next carousel start begins at the first
        // item.
        clearSuggestedCarousel()
        isSuggestedActive = true
        getUserDetails()
        observeAll()
        viewModelScope.launch {
            svgRepository.getFeedByPage(1, appLanguage)
        }
        viewModelScope.launch {
            svgRepository.getRecommendedReels(1, appLanguage)
        }
        favoriteLoadingFlag.postValue(false)
        viewModelScope.launch {
            svgRepository.getSavedGamesLocal(1, appLanguage)
        }
        fetchHomeFeed()
        viewModelScope.launch { getHomeFeed(this@BaseViewModel) }
        getActiveChallengesCount()
        lastReelLoading.value = false
    }

    /** Loads the home feed's tournaments strip again, after a failed load or on its refresh. */
    fun refreshGames() {
        viewModelScope.launch { getTournamentList(true) }
    }

    fun resetReels() {
        isReelsReset = true
        // Clearing the stored last reel id makes the reload begin from page 1 with no saved
        // position.
        sharedPrefsService.putString2("LAST_REEL_ID", "")
        favoriteLoadingFlag.postValue(false)
        viewModelScope.launch {
            svgRepository.getRecommendedReels(1, appLanguage)
        }
    }

    // Social part: the notifications list and the profile editor.

    /** Whether a notification newer than the last one seen exists; the home bell shows a dot. */
    val hasNewNotification: Flow<Boolean> = svgRepository.observeHasNewNotification()

    /** The signed-in user's avatar, which the profile editor starts from. */
    val loggedInUser: StateFlow<String> get() = avatarState

    /** The free avatars a user may pick (kept for offline use); null until loaded, or when none. */
    val avatars: StateFlow<List<String>?> = flow { emit(svgRepository.updateAvatarsList()) }
        .stateIn(viewModelScope, SharingStarted.Lazily, null)

    /** The VIP avatars the user bought (getPurchasedPremiumAvatars), which the editor offers too. */
    val avatarStatus: StateFlow<UiState<List<Any?>>?> get() = purchasedAvatars
    // play: the offer of the downloads when offline (DownloadOfflineDialog).
    /** Set true, the open offer of the downloads may be closed and closes; false keeps it open. */
    val isCancelable = MutableLiveData<Boolean>()
    // Rooms part: what the lobby shows of the room the player is in.
    /** Whether this player made the room (and may start its game and kick players). */
    val isAdminState = MutableStateFlow(false)

    /** The room's code, as the lobby shows it. */
    val roomCodeState = MutableStateFlow("")

    /** The text that shares the room (its link), as the lobby's share button sends it. */
    var lastReelId = ""

    /** The game whose room the player joined last: the one they play live now. */
    val liveGameId = MutableStateFlow("")

    suspend fun updateReelLiveActivity(gameId: String) {
        liveGameId.value = gameId
    }

    // coins: the user's social id, which marks their row on a game's leaderboard
    val currentUserId = MutableStateFlow(sharedPrefsService.socialId)

    // coins: the consume-coins sheet
    /** The game that the consume-coins sheet sells, with its price (loadGame). */
    val gameFetchState = MutableLiveData<Game?>()

    /** Set once the consume-coins sheet has bought voice chat. */
    val purchaseState = MutableLiveData<Boolean>()

    /** Loads the balance and streak again for coinStreakStatsState (the sheet's balance). */
    fun loadCoinStreakStats() {
        viewModelScope.launch { CoinStreakStatsLoader(this@BaseViewModel).load() }
    }

    /**
     * The game [gameId] as the server has it now, so the sheet shows today's price; [game], the
     * copy the sheet was opened with, where the server cannot say.
     */
    fun loadGame(gameId: String, game: Game) {
        viewModelScope.launch {
            gameFetchState.value = try {
                withContext(Dispatchers.IO) { svgRepository.getGameByUUID(gameId, appLanguage) } ?: game
            } catch (e: Exception) {
                game
            }
        }
    }

    // voice: what a game's page is told of the user who signs in from its mic (LoginUiAction)
    /** The signed-in user, as the page's sign-in callback takes them: [UserState.data], their id. */
    val userState = UserState(userIdState)

    /** A user as a game's page is told of them: [data] is their social id once their profile is in. */
    class UserState(val data: StateFlow<String>)

    // memeeditor: Remote Config's show_live_tournament_row (TaskCompleteListener); nothing reads it yet
    @JvmField
    val liveTournamentRowState = MutableLiveData(false)

    // The Home tab's retry, its streak prompt and a delayed tab switch (app/home)
    /** Loads the home feed again, after it failed (RetryFeedAction, RefreshGamesAction2). */
    fun retry() {
        viewModelScope.launch { getHomeFeed(this@BaseViewModel) }
    }

    /**
     * Set once the Home tab's streak prompt is dismissed: by a tap on it, or by its leaving the
     * screen (StreaksClickAction, StreaksDisposeHandler).
     */
    val streaksDismissed = MutableStateFlow(false)

    fun dismissStreaks() {
        streaksDismissed.value = true
    }

    /** Selects the home screen's tab [index], as a tap on the tab bar does (DelayedSelectCoroutine). */
    fun setSelectedItem(index: Int) = setSuggestedIndex(index)

    // The game lists that app/events' collectors fill
    /** The games downloaded for offline play, as OfflineGameJob last read them. */
    val offlineGamesState = MutableStateFlow<List<Game>>(emptyList())

    /** Set for a refresh: the next category page replaces the stored one (collectCategoryFavourites). */
    var isRefresh = false

    /** Set for a refresh: the next feed page replaces the stored one (SubscribeFavouriteStream). */
    var resetFeed = false

    companion object {
        /** The build number the app reports to the backend (AccessTokenInterceptor's header). */
        const val BUILD_NUMBER = 167
    }
}
