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
import com.google.android.gms.internal.play_billing.w0_2
import com.syvalix.timepass.app.data.leaderboard.LeaderboardData
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import svg.coroutines.SvgRepository

/**
 * Each instance is bound to one gameId supplied at creation through the assisted factory.
 */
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
    val allTimeUserRank = _allTimeUserRank.asStateFlow()

    val weeklyRankState = MutableStateFlow<UiState<LeaderboardData>?>(null)
    val weeklyUserRank = weeklyRankState.asStateFlow()

    val tabIndexState = MutableStateFlow(0)
    val tabIndex = tabIndexState.asStateFlow()

    val weeklyTabState = MutableStateFlow(0)
    val weeklyTabIndex = weeklyTabState.asStateFlow()

    private val dataStoreFlow: StateFlow<Boolean> = svgRepository.observeDataStore(viewModelScope)

    /**
     * The UI collects from this property.
     */
    val allTimeLeaderboardData =
        Pager(
            config = PagingConfig(pageSize = 0),
            initialKey = null,
            pagingSourceFactory = { LeaderboardPagingSource(gameId, api, setTabIndex = LeaderboardTabSetter(this)) }
        )
            .flow
            .cachedIn(viewModelScope) // cache in ViewModel scope

    val weekleyLeaderboardData =
        Pager(
            config = PagingConfig(pageSize = 0),
            initialKey = null,
            pagingSourceFactory = { LeaderboardPagingSource(gameId, api, true, setTabIndex = AllTimeTabSetter(this)) }
        )
            .flow
            .cachedIn(viewModelScope) // cache in ViewModel scope

    init {
        viewModelScope.launch {
            // Both user ranks reload every time the data store flow emits true; false emissions
            // are ignored.
            dataStoreFlow.collect { shouldRefresh ->
                if (shouldRefresh) {
                    getAllTimeUserRank()
                    // The weekly load runs in its own coroutine, so a slow weekly request does not
                    // hold up collection of later emissions.
                    viewModelScope.launch {
                        WeeklyUserRankLoader(this@LeaderboardViewModel).load()
                    }
                }
            }
        }
    }

    internal fun getAllTimeUserRank() {
        viewModelScope.launch {
            try {
                // the last argument tells which request parameters keep their defaults
                val result = TimepassApiDefaults.getUserRankWithDefaults(api, gameId, null, 14)
                val response = result.b

                // A null response throws here and is handled by the catch block below, like any
                // network failure.
                val wrappedUserRank = UiState.SuccessState(response!!.data)
                _allTimeUserRank.value = wrappedUserRank
            } catch (e: Exception) {
                Log.e("LeaderboardViewModel", "getUserRank:", e)
                w0_2.j(0, _allTimeUserRank)
            }
        }
    }
}
