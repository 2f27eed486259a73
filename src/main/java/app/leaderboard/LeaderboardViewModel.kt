/*
 * Holds leaderboard state for one game. It has the user's all-time and weekly rank as UiState
 * flows, two paged leaderboard streams, and two index flows that the paging sources update through
 * setter callbacks. Rank flows stay null until a load finishes. Each time the login flow turns
 * true, both ranks are fetched again.
 */
package app.leaderboard

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.ads.TimepassApiService
import app.ads.TimepassApiDefaults
import app.paging.LeaderboardPagingSource
import app.ui.compose.UiState
import com.syvalix.timepass.app.data.leaderboard.LeaderboardData
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import svg.coroutines.SvgRepository

class LeaderboardViewModel @AssistedInject constructor(
    @Assisted val gameId: String,
    val api: TimepassApiService,
    svgRepository: SvgRepository,
) : ViewModel(){

    @AssistedFactory
    interface Factory {
        fun create(gameId : String): LeaderboardViewModel
    }
    private val _allTimeUserRank = MutableStateFlow<UiState<LeaderboardData>?>(null)
    val allTimeData = _allTimeUserRank.asStateFlow()

    /**
     * Public and mutable so WeeklyUserRankLoader can write into it; null means no weekly load has
     * finished yet.
     */
    val weeklyRankState = MutableStateFlow<UiState<LeaderboardData>?>(null)
    val weeklyData = weeklyRankState.asStateFlow()

    /**
     * Written by LeaderboardTabSetter from the all-time paging source and read through
     * allTimeUserCount.
     */
    val tabIndexState = MutableStateFlow(0)
    val allTimeUserCount = tabIndexState.asStateFlow()

    val weeklyTabState = MutableStateFlow(0)
    val weeklyUserCount = weeklyTabState.asStateFlow()

    /**
     * As a StateFlow it drops repeats of the same value, so a reload happens only on a change to
     * true.
     */
    val isUserLoggedIn: StateFlow<Boolean> = svgRepository.observeLoginState(viewModelScope)

    /**
     * The UI collects from this property.
     */
    val allTimePagingData =
        Pager(
            config = PagingConfig(pageSize = 0),
            initialKey = null,
            pagingSourceFactory = { LeaderboardPagingSource(gameId, api, setTabIndex = LeaderboardTabSetter(this)) }
        )
            .flow
            .cachedIn(viewModelScope) // cache in ViewModel scope

    /**
     * Like the all-time pager, but it passes true to the paging source and reports indices through
     * AllTimeTabSetter. Each invalidation builds a fresh source, and cachedIn shares loaded pages
     * while the view model lives.
     */
    val weeklyPagingData =
        Pager(
            config = PagingConfig(pageSize = 0),
            initialKey = null,
            pagingSourceFactory = { LeaderboardPagingSource(gameId, api, true, setTabIndex = AllTimeTabSetter(this)) }
        )
            .flow
            .cachedIn(viewModelScope) // cache in ViewModel scope

    init {
        viewModelScope.launch {
            // The first value collected is the current state, so a user who is already logged in
            // gets both ranks loaded at creation; false loads nothing.
            isUserLoggedIn.collect { shouldRefresh ->
                if (shouldRefresh) {
                    refreshAllTime()
                    // Launched on its own so the collector is not suspended while the weekly rank
                    // loads.
                    viewModelScope.launch {
                        WeeklyUserRankLoader(this@LeaderboardViewModel).load()
                    }
                }
            }
        }
    }

    /**
     * Returns at once; the result, or an ErrorState, lands in allTimeData later.
     */
    fun refreshAllTime() {
        viewModelScope.launch {
            try {
                // the last argument tells which request parameters keep their defaults
                val result = TimepassApiDefaults.getUserRankWithDefaults(api, gameId, null, 14)
                val response = result.body()

                // A null body makes !! throw, and the catch below turns that into ErrorState.
                val wrappedUserRank = UiState.SuccessState(response!!.data)
                _allTimeUserRank.value = wrappedUserRank
            } catch (e: Exception) {
                Log.e("LeaderboardViewModel", "getUserRank:", e)
                _allTimeUserRank.value = UiState.ErrorState()
            }
        }
    }

    /** Loads the user's weekly rank again (the weekly tab's retry). */
    suspend fun refreshWeekly() = WeeklyUserRankLoader(this).load()
}
