/*
 * Holds the friends screen state: a map of friend statuses per user, a short preview of incoming
 * friend requests, and a paged friends list. The login-state flow drives loading. When it is
 * ready, getUserData fetches the preview and builds the list; when it is not, clearFriends resets
 * both. The preview and the list are each combined with _friendStates, so a status change hides
 * users from them without a new request. handleFriendRequestAction sets Loading first, then stores
 * the status the repository returns.
 */
package com.syvalix.timepass.app.ui.fragment.friends

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import com.syvalix.timepass.api.responses.social.UserProfile
import com.syvalix.timepass.api.responses.social.requests.FriendRequestData
import app.friends2.FriendCountsFlow
import app.friends2.UpdateFriendMapAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.ads.TimepassApiService
import app.paging.FriendsListPagingSource
import app.paging.OnlineFriendsPagingSource
import app.preferences.TimepassPreferences
import svg.coroutines.SvgRepository
import app.friends.FriendStatus
import app.ui.compose.UiState
import app.ui.compose.updateMap

class FriendsViewModel(
    private val repository: SvgRepository,
    private val api: TimepassApiService,
    private val dataStore: TimepassPreferences,
    private val svgRepository: SvgRepository
) : ViewModel() {
    /**
     * Each emission of this flow is handled by the third init block, which either clears or
     * reloads the data.
     */
    val isDataStoreReady: StateFlow<Boolean> = svgRepository.observeLoginState(viewModelScope)

    private val _socialId = MutableStateFlow("")
    val socialId = _socialId.asStateFlow()

    /**
     * Keyed by social id. Entries exist only for users touched by an action or by
     * updateFriendStateOf; a missing entry means nothing has changed locally.
     */
    private val _friendStates = MutableStateFlow<Map<String, FriendStatus>>(emptyMap())
    val friendStates: StateFlow<Map<String, FriendStatus>> = _friendStates.asStateFlow()

    /**
     * Stays null until the first load. The pair holds the fetched requests and the server's total
     * request count.
     */
    private val _latestFriendRequests = MutableStateFlow<UiState<Pair<List<FriendRequestData>, Int>>?>(null)
    // Hides requests that were already acted on and lowers the total count to match
    val latestFriendRequestsState = _latestFriendRequests.combine(_friendStates) { it, map ->
        if(it is UiState.SuccessState){
            val friendRequests = it.data.first
            val originalCount = it.data.second
            // A request is kept when its sender has no entry, or when the entry is Received or
            // Loading; any other status removes it.
            val filteredList = friendRequests.filter {
                if (map[it.fromUser] != null) {
                    val status = map[it.fromUser]
                    status == FriendStatus.Received || status == FriendStatus.Loading
                } else {
                    true
                }
            }
            // Example: 5 requests are fetched with a count of 12, and two senders have since been
            // marked Friends, so the result is 3 requests and a count of 12 - (5 - 3) = 10.
            val updatedCount = originalCount - (friendRequests.size - filteredList.size)
            UiState.SuccessState(Pair(filteredList, updatedCount))
        } else it
    }
        .stateIn(
        viewModelScope,
        SharingStarted.Lazily,
        UiState.LoadingState(null)
    )
    init {
        viewModelScope.launch {
            // distinctUntilChanged stops a repeated equal pair from triggering another fetch. When
            // requests remain in total but the preview is empty, page 1 is fetched again so the
            // preview refills.
            FriendCountsFlow(latestFriendRequestsState).distinctUntilChanged().collect { countPair ->
                if (countPair != null) {
                    val latestCount = countPair.first
                    val totalCount = countPair.second
                    Log.d("FriendsViewModel", "activeLatestRequests.collect: latestCount = $latestCount, totalCount = $totalCount")
                    if(totalCount > 0 && latestCount == 0) {
                        getLatestFriendRequests()
                    }
                }
            }
        }
    }

    private val _friendsFlow = MutableStateFlow<Flow<PagingData<UserProfile>>>(emptyFlow())
    val friendsFlow = _friendsFlow.asStateFlow()

    init {
        viewModelScope.launch {
            dataStore.socialIdFlow.collect {
                // A null id from preferences is stored as an empty string.
                _socialId.value = it ?: ""
            }
        }
    }
    init {
        viewModelScope.launch {
            isDataStoreReady.collect { isReady ->
                if(!isReady) clearFriends()
                else
                getUserData()
            }
        }
    }

    private val _isFriendRequestsVisible = MutableStateFlow(false)
    val isFriendRequestsVisible: StateFlow<Boolean> = _isFriendRequestsVisible.asStateFlow()
    /**
     * Internal, so other classes in this module can write the count.
     */
    internal val _requestCount = MutableStateFlow(0)
    val requestCount: StateFlow<Int> = _requestCount.asStateFlow()

    /**
     * Each call builds a new Pager. cachedIn keeps its pages alive for the lifetime of
     * viewModelScope.
     */
    fun getOnlineFriends() = Pager(
        config = PagingConfig(pageSize = 0),
        pagingSourceFactory = {
            OnlineFriendsPagingSource(api, TotalCountCallback(this@FriendsViewModel))
        }
    )
        .flow
        .cachedIn(viewModelScope)

    /** True while a pull-to-refresh reloads the lists. */
    val isRefreshing = MutableStateFlow(false)

    /** Takes a status that another screen settled for socialId (FriendStateResults). */
    fun updateFriendStateOf(socialId: String, status: FriendStatus) {
        _friendStates.updateMap(UpdateFriendMapAction(socialId, status))
    }

    fun clearFriends() {
        // The preview is set to Loading rather than null, so collectors see a loading state after
        // logout.
        _friendStates.value = emptyMap()
        _latestFriendRequests.value = UiState.LoadingState(null)
        _friendsFlow.value = emptyFlow()
    }

    fun getLatestFriendRequests() {
        viewModelScope.launch {
            try {
                _latestFriendRequests.value = UiState.LoadingState(null)
                // Only the first five requests are fetched. A missing body or a failed call
                // throws, and the catch block turns that into ErrorState.
                val response = api.getFriendRequests(page = 1, pageSize = 5).body()!!
                _latestFriendRequests.value =
                    UiState.SuccessState(Pair(response.data, response.count))
            } catch (e: Exception) {
                Log.e("TAG", "getLatestFriendRequests: ", e)
                _latestFriendRequests.value = UiState.ErrorState()
            }
        }
    }

    fun getUserData() {
        getLatestFriendRequests()
        // Each call replaces the exposed flow. cachedIn runs before combine, so the NotFriends
        // filter runs again over cached pages whenever the map changes, and unfriended users
        // disappear without a reload.
        _friendsFlow.value = Pager(
            config = PagingConfig(pageSize = 0),
            pagingSourceFactory = {
                FriendsListPagingSource(api = api)
            }
        )
            .flow
            .cachedIn(viewModelScope)
            .combine(_friendStates) { pagingData, statesMap ->
                pagingData.filter { userProfile ->
                    statesMap[userProfile.socialId] != FriendStatus.NotFriends
                }
            }
    }

    fun handleFriendRequestAction(
        userId: String,
        friendState: FriendStatus,
        actionInitiated: Boolean,
        onSnackbarMessage: (message: String) -> Unit
    ) {
        // Loading is set before the network call, and the request preview filter still keeps
        // Loading entries, so the row stays visible while the call is pending.
        _friendStates.updateMap {
            it.put(userId, FriendStatus.Loading)
        }
        viewModelScope.launch {
            val newFriendState = repository.doActionForFriend(userId, friendState, actionInitiated)
            // An unchanged status is treated as a failed action.
            val message = if (friendState == newFriendState) {
                friendState.failureMessage(userId, actionInitiated)
            } else {
                friendState.successMessage(userId, actionInitiated)
            }
            onSnackbarMessage(message)
            // The final status is written after the snackbar callback, which can remove the user
            // from the preview or the list.
            _friendStates.updateMap {
                it.put(userId, newFriendState)
            }
        }
    }

}
