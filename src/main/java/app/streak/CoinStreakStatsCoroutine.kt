/*
 * Loads coin streak stats into streakStats: a loading event first, then the repository result, or
 * an error event carrying the exception message if the call throws.
 */
package app.streak

import app.events.OneShotEvent
import com.syvalix.timepass.app.ui.fragment.streakScreen.StreakViewModel
import network.ApiResult

internal suspend fun StreakViewModel.getCoinStreakStats() {
    streakStats.postValue(OneShotEvent(ApiResult.Loading()))
    try {
        val response = repo.getCoinStreakStats()
        streakStats.postValue(OneShotEvent(response))
    } catch (e: Exception) {
        streakStats.postValue(OneShotEvent(ApiResult.Error(e.message)))
    }
}
