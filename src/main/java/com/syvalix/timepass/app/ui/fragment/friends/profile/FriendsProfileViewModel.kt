/*
 * Loads another user's profile, stats and friend status into flows the screen collects. Each fetch
 * launches in viewModelScope, sets its flow to loading, then to success or error, so a reload
 * always passes through loading. Friend actions go through SvgRepository.doActionForFriend, and
 * the status they return is stored in friendStates. clearProfile resets both profile flows without
 * a request.
 */
package com.syvalix.timepass.app.ui.fragment.friends.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads.TimepassApiService
import app.friends.FriendStatus
import app.ui.compose.UiState
import app.ui.compose.updateMap
import com.syvalix.timepass.api.responses.social.ProfileData
import com.syvalix.timepass.api.responses.social.ProfileStatsData
import com.syvalix.timepass.api.models.Game
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import svg.coroutines.SvgRepository

/**
 * Another user's profile screen: the profile, its stats, the games the user plays most, and the
 * friend status with them as it changes here.
 */
class FriendsProfileViewModel(
    val repository: TimepassApiService,
    private val svgRepository: SvgRepository,
) : ViewModel() {
    /**
     * Starts as LoadingState(null), the value that every fetch and clearProfile return it to.
     */
    private val _profileState = MutableStateFlow<UiState<ProfileData>>(UiState.LoadingState(null))
    val profileState: StateFlow<UiState<ProfileData>> = _profileState.asStateFlow()

    private val _statsState = MutableStateFlow<UiState<ProfileStatsData>>(UiState.LoadingState(null))
    val statsState: StateFlow<UiState<ProfileStatsData>> = _statsState.asStateFlow()

    /**
     * Public and mutable, unlike the flows above, so code outside this class sets the games;
     * gamesState is a read-only view of it.
     */
    val mostPlayedGames = MutableStateFlow<UiState<List<Game>>>(UiState.LoadingState(null))
    val gamesState: StateFlow<UiState<List<Game>>> = mostPlayedGames.asStateFlow()

    /** Statuses settled here, by social id; they win over the one the profile came with. */
    val friendStates = MutableStateFlow<Map<String, FriendStatus>>(emptyMap())

    /** True while the viewer is signed in; a change of sign-in reloads the friend status. */
    val loadTrigger: StateFlow<Boolean> = svgRepository.observeLoginState(viewModelScope)

    private val _isSelfProfile = MutableStateFlow(false)

    /** True when the server has no profile under this social id (the "no such user" sheet). */
    val isSelfProfile: StateFlow<Boolean> = _isSelfProfile.asStateFlow()

    /**
     * Same as loadProfile.
     */
    fun fetchProfile(socialId: String) = loadProfile(socialId)

    fun loadProfile(socialId: String) {
        viewModelScope.launch {
            _profileState.value = UiState.LoadingState(null)
            try {
                val response = repository.getUserProfile(socialId)
                // Set from the status code alone; a 404 also falls into the error branch below
                // with the response message.
                _isSelfProfile.value = response.code() == 404
                // A successful response without a body throws on !! and ends as an error in the
                // catch.
                _profileState.value = if (response.isSuccessful) UiState.SuccessState(response.body()!!.data)
                else UiState.ErrorState(response.message())
            } catch (e: Exception) {
                // Network and parsing failures become an error carrying the exception message, or
                // Unexpected Error when it has none.
                _profileState.value = UiState.ErrorState(e.message ?: "Unexpected Error")
            }
        }
    }

    fun fetchProfileDetails(socialId: String) {
        viewModelScope.launch {
            _statsState.value = UiState.LoadingState(null)
            try {
                // A failed response has no body, so !! throws and the catch reports the exception
                // message.
                _statsState.value = UiState.SuccessState(repository.getProfileStats(socialId).body()!!.data)
            } catch (e: Exception) {
                _statsState.value = UiState.ErrorState(e.message ?: "Unexpected Error")
            }
        }
    }

    fun refreshFriendState(socialId: String) {
        // Qualified by package, so it calls the top-level function in app.friends.profile rather
        // than this member of the same name.
        viewModelScope.launch { app.friends.profile.refreshFriendState(this@FriendsProfileViewModel, socialId) }
    }

    /**
     * Sends, withdraws, accepts, rejects or unfriends by the [status] the viewer saw; the user
     * shows as loading meanwhile, and [onMessage] gets the success or failure text.
     */
    fun updateFriendStatus(socialId: String, status: FriendStatus, reject: Boolean, onMessage: (String) -> Unit) {
        // Set before launching, so the loading status is visible before the request starts.
        friendStates.updateMap { it[socialId] = FriendStatus.Loading }
        viewModelScope.launch {
            val newStatus = svgRepository.doActionForFriend(socialId, status, reject)
            // The repository returns the status it ends with. If that equals the status sent,
            // nothing changed and the failure text is chosen. For example, accepting from Received
            // and getting Friends back reports success.
            onMessage(if (newStatus == status) status.failureMessage(socialId, reject) else status.successMessage(socialId, reject))
            // Written after the message, so the Loading entry is replaced even on failure, by the
            // unchanged status.
            friendStates.updateMap { it[socialId] = newStatus }
        }
    }

    // The names that the leaderboard's profile sheet calls (ProfileNameSyncCoroutine, ClearProfileInput).
    fun loadProfileStats(socialId: String) = fetchProfileDetails(socialId)

    /** Forgets the shown profile and its stats, so that the sheet next opened starts from loading. */
    fun clearProfile() {
        _profileState.value = UiState.LoadingState(null)
        _statsState.value = UiState.LoadingState(null)
    }
}
