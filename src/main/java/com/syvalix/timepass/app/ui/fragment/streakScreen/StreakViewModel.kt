/*
 * Carries the streak screen's two results, each an ApiResult wrapped in a OneShotEvent inside
 * LiveData. The class makes no requests itself: it holds repo and two empty holders that
 * app.streak's functions fill and the screen observes.
 */
package com.syvalix.timepass.app.ui.fragment.streakScreen

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.events.OneShotEvent
import com.syvalix.timepass.api.responses.coins.CoinStreakStatsResponse
import com.syvalix.timepass.api.responses.coins.StreakClaimResponse
import network.ApiResult
import repository.TimepassRepository

/**
 * The streak screen's state: the streak stats and the outcome of a claim, each posted as a
 * one-shot event by app.streak's getCoinStreakStats and claimStreak.
 */
class StreakViewModel(val repo: TimepassRepository) : ViewModel() {
    /**
     * Empty until the first result is set, so an observer gets nothing before then.
     */
    val streakStats = MutableLiveData<OneShotEvent<ApiResult<CoinStreakStatsResponse>>>()
    val streakClaim = MutableLiveData<OneShotEvent<ApiResult<StreakClaimResponse>>>()
}
