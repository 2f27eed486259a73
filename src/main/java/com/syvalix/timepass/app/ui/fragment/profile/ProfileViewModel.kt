/*
 * Holds the profile tab's sign-in flag, social profile and win counters as flows for the
 * composables to read. The init block watches the stored social id, name and avatar together. For
 * each new triple with a non-empty id it starts two separate loads: fetchSocialProfile moves
 * loading through loading, success or error, and getUserStats writes the two counters. Only the
 * profile load is kept in profileLoad, so a newer id cancels an older profile request. The
 * stored-profile fields at the end are plain holders that this class never writes itself.
 */
package com.syvalix.timepass.app.ui.fragment.profile

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads.TimepassApiService
import app.preferences.SharedPrefsService
import app.preferences.TimepassPreferences
import app.ui.compose.UiState
import com.syvalix.timepass.api.responses.social.ProfileData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import svg.coroutines.SvgRepository

/**
 * The profile tab's own state: whether the user is signed in, their social profile and the
 * tournament and challenge wins of their stats, loaded by social id once one is stored, and again
 * when the stored profile changes. Written from ProfileFragment's composables, which read these
 * members.
 */
class ProfileViewModel(
    val apiService: TimepassApiService,
    val contentRepository: SvgRepository,
    val sharedPrefsService: SharedPrefsService,
    val dataStore: TimepassPreferences,
) : ViewModel() {

    /** Signed in or not; the profile composables call it isSubscribed. */
    val isSubscribed: StateFlow<Boolean> =
        sharedPrefsService.isLoggedInFlow.stateIn(viewModelScope, SharingStarted.Eagerly, sharedPrefsService.isLoggedIn())

    /** The user's level title, shown in the header's badge while signed in. */
    val title = MutableStateFlow("")

    /** The social profile, loading until its first answer. */
    val loading = MutableStateFlow<UiState<ProfileData>>(UiState.LoadingState(null))

    /** Tournaments won and challenges won, from the profile stats. */
    val coins = MutableStateFlow(0)
    /**
     * Counts challenges won. Both counters stay at 0 until getUserStats first succeeds, and they
     * keep their last values when a later load fails.
     */
    val wins = MutableStateFlow(0)

    init {
        // Collected in viewModelScope, so the watch lasts until the view model is cleared;
        // distinctUntilChanged drops a triple equal to the last one before the empty-id filter
        // sees it.
        viewModelScope.launch {
            // Loads once a social id is stored, and again whenever the stored profile changes (a
            // sign-in, an edit in the profile editor).
            combine(dataStore.socialIdFlow, dataStore.userNameFlow, dataStore.avatarFlow) { socialId, name, avatar -> Triple(socialId, name, avatar) }
                .distinctUntilChanged()
                .filter { !it.first.isNullOrEmpty() }
                .collect { (socialId) ->
                    fetchSocialProfile(socialId!!)
                    // Started right after the profile load is launched, not after it finishes, so
                    // the two requests run side by side. No !! is needed here because the one on
                    // the line above smart-casts socialId to non-null.
                    getUserStats(socialId)
                }
        }
    }

    /** The profile load under way; a newer one replaces it, so the last social id asked for wins. */
    private var profileLoad: Job? = null

    /**
     * Replaces any profile load still running with one for socialId. The state goes back to
     * loading, then becomes success with the response data or an error carrying the exception's
     * message.
     */
    fun fetchSocialProfile(socialId: String) {
        // Cancelling first stops a slow answer for an earlier id from overwriting the state of the
        // newer one.
        profileLoad?.cancel()
        profileLoad = viewModelScope.launch {
            // Reset on every call, so a reload after an earlier success or error shows loading
            // again.
            loading.value = UiState.LoadingState(null)
            loading.value = try {
                // A null body makes the !! throw, and the catch below turns that into an error
                // state like any failed request.
                UiState.SuccessState(apiService.getUserProfile(socialId).body()!!.data)
            } catch (e: Exception) {
                // A load replaced by a newer one leaves the state to it.
                if (e is CancellationException) throw e
                // Example: an exception with the message "timeout" gives ErrorState("timeout"); an
                // exception with no message gives an error state with empty text.
                UiState.ErrorState(e.message ?: "")
            }
        }
    }

    /**
     * Fills coins from tournamentsWon and wins from challengesWon for socialId. Any failure is
     * only logged, and both counters keep their previous values.
     */
    fun getUserStats(socialId: String) {
        viewModelScope.launch {
            try {
                // Uses the same !! on the body as the profile load, so a null body throws into the
                // logging catch.
                val stats = apiService.getProfileStats(socialId).body()!!.data
                coins.value = stats.tournamentsWon
                wins.value = stats.challengesWon
            } catch (e: Exception) {
                Log.e("TAG", "getUserStats: ", e)
            }
        }
    }

    // The stored profile's values, as the profile's data-store mirrors (app/fragment) copy them
    /** The stored social id (listenToSocialId). */
    val userSocialId = MutableStateFlow<String?>(null)

    /** The stored name (listenToName). */
    val userName = MutableStateFlow<String?>(null)

    /** The stored phone number, empty while none is stored (listenToPhoneStore). */
    val phoneFlow = MutableStateFlow("")

    // The stored profile's country and coin balance, as ProfileStoreCollector6-7 copy them
    /** The stored country code, empty while none is stored (listenToCountryStore). */
    val countryFlow = MutableStateFlow("")

    /** The stored coin balance, 0 while none is stored (listenToCoinsStore). */
    val coinsFlow = MutableStateFlow(0)
}
