/*
 * Fetches the user's weekly rank into the view model's weeklyRankState, or stores an ErrorState on
 * any exception. As a suspend function it runs in the caller's coroutine.
 */
package app.leaderboard

import android.util.Log
import app.ads.TimepassApiDefaults
import app.ui.compose.UiState

class WeeklyUserRankLoader(private val viewModel: LeaderboardViewModel) {
    suspend fun load() {
        try {
            // the last argument tells which request parameters keep their defaults
            val result =
                TimepassApiDefaults.getUserRankWithDefaults(viewModel.api, viewModel.gameId, null, 2)
            val response = result.body()
            // A null body makes !! throw, which the catch reports as ErrorState.
            val wrappedUserRank = UiState.SuccessState(response!!.data)
            viewModel.weeklyRankState.value = wrappedUserRank
        } catch (e: Exception) {
            Log.e("LeaderboardViewModel", "getUserRank:", e)
            viewModel.weeklyRankState.value = UiState.ErrorState()
        }
    }
}
