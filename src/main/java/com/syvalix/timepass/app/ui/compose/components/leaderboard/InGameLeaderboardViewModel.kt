/*
 * Loads two leaderboard views for a game and period through the injected API: the first page of
 * three top entries, and the current user's rank. Each loader sets its flow to LoadingState and
 * then to SuccessState with the response data. If the call throws, it sets the flow to ErrorState
 * instead. Both flows hold null until their loader is first called.
 */
package com.syvalix.timepass.app.ui.compose.components.leaderboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.ads.TimepassApiService as TimepassApi
import com.syvalix.timepass.app.data.leaderboard.LeaderboardData
import app.ui.compose.UiState

@HiltViewModel
class InGameLeaderboardViewModel @Inject constructor(
    private val api: TimepassApi,
) : ViewModel() {
    private val top3State = MutableStateFlow<UiState<List<LeaderboardData>>?>(value = null)
    val top3Flow = top3State.asStateFlow()

    /**
     * period is sent as the tournamentId. Calling again while a request runs starts a second
     * request, and whichever finishes last sets the state.
     */
    fun getTop3(gameId: String, period: String) {
        top3State.value = UiState.LoadingState(null)
        viewModelScope.launch {
            try {
                // A missing body makes !! throw, and the catch turns that into ErrorState, just
                // like a network failure.
                val response = api.getLeaderboard(
                    gameId = gameId,
                    pageNumber = 1,
                    tournamentId = period,
                    pageSize = 3
                ).body()!!
                top3State.value = UiState.SuccessState(response.results)
            } catch(e: Exception) {
                e.printStackTrace()
                top3State.value = UiState.ErrorState()
            }
        }
    }

    private val userRankState = MutableStateFlow<UiState<LeaderboardData?>?>(value = null)
    val userRankFlow = userRankState.asStateFlow()

    fun getUserRank(gameId: String, period: String) {
        userRankState.value = UiState.LoadingState(null)
        viewModelScope.launch {
            try {
                val response = api.getUserRank(
                    gameId = gameId, tournamentId = period
                ).body()!!
                userRankState.value = UiState.SuccessState(response.data)
            } catch(e: Exception) {
                e.printStackTrace()
                userRankState.value = UiState.ErrorState()
            }
        }
    }
}
