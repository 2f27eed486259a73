/*
 * Holds the leaderboard state for one game and tournament: a paged list flow cached in
 * viewModelScope, the user's own rank as a nullable UiState, and the position reported when the
 * first page loads. The isLoading flow comes from SvgRepository.observeLoginState. Each true value
 * it emits starts a fresh getUserRank call, so the rank reloads only in response to that flow or
 * an explicit call. The ids are supplied at creation through the assisted factory.
 */
package app.leaderboard.ui

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.ads.TimepassApiService
import app.paging.LeaderboardPagingSource
import app.ui.compose.UiState
import com.syvalix.timepass.app.data.leaderboard.LeaderboardData
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import svg.coroutines.SvgRepository

class TournamentLeaderboardViewModel @AssistedInject constructor(
    @Assisted("gameId")
    private val gameId: String,
    @Assisted("sortKey") private val tournamentId: String,
    private val api: TimepassApiService,
    repository: SvgRepository,
) : ViewModel() {

    @dagger.assisted.AssistedFactory
    interface AssistedFactory {

        fun create(
            @Assisted("gameId") gameId: String,
            @Assisted("sortKey") tournamentId: String,
        ): TournamentLeaderboardViewModel

    }

    /**
     * A null value means no rank has loaded yet or the last request failed.
     */
    private val _rank: MutableStateFlow<UiState<LeaderboardData>?> = MutableStateFlow(null)
    val rank: StateFlow<UiState<LeaderboardData>?> = _rank.asStateFlow()

    private val _position: MutableStateFlow<Int> = MutableStateFlow(0)
    val position: StateFlow<Int> = _position.asStateFlow()

    val isLoading: StateFlow<Boolean> = repository.observeLoginState(viewModelScope)

    init {
        // Reload the user's rank every time the flag turns true.
        viewModelScope.launch {
            // A StateFlow replays its current value, so if the flag is already true when the view
            // model is created, a load starts at once.
            isLoading.collect {
                when (it) {
                    true -> getUserRank()
                    else -> {}
                }
            }
        }
    }

    /**
     * Pages hold 10 entries, and the tournament id is sent as the paging source's sortKey.
     * cachedIn keeps loaded pages for new collectors until the view model is cleared.
     */
    val uiState = Pager(
        PagingConfig(pageSize = 10)
    ) {
        LeaderboardPagingSource(
            gameId = gameId,
            api = api,
            sortKey = tournamentId,
            onFirstPageLoad = {
                _position.value = it
            }
        )
    }.flow.cachedIn(viewModelScope)

    /**
     * Each call launches its own coroutine, so overlapping calls can finish in any order, and the
     * last one to finish sets rank.
     */
    fun getUserRank() {
        viewModelScope.launch {
            try {
                api.getUserRank(gameId, tournamentId).run {
                    // A null body makes the !! throw; the catch below handles it like a network
                    // error.
                    _rank.value = UiState.SuccessState(body()!!.data)
                }
            } catch (e: Exception) {
                Log.e("LeaderboardViewModel", "getUserRank:", e)
                _rank.value = null
            }
        }
    }
}
