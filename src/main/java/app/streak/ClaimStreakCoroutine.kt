/*
 * Claims a streak reward: posts a loading event to streakClaim, then whatever the repository
 * returns, or an error event with the exception's message if the call throws.
 */
package app.streak

import app.events.OneShotEvent
import com.syvalix.timepass.api.responses.rewards.StreakClaimRequest
import com.syvalix.timepass.app.ui.fragment.streakScreen.StreakViewModel
import network.ApiResult

internal suspend fun StreakViewModel.claimStreak(params: StreakClaimRequest) {
    streakClaim.postValue(OneShotEvent(ApiResult.Loading()))
    try {
        val response = repo.claimStreak(params)
        streakClaim.postValue(OneShotEvent(response))
    } catch (e: Exception) {
        streakClaim.postValue(OneShotEvent(ApiResult.Error(e.message)))
    }
}
