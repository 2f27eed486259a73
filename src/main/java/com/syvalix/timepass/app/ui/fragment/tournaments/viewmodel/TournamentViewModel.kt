/*
 * Keeps the tournament screen's selected game and leaderboard counters. getGameBySlug runs
 * fetchGameBySlug, then reads whatever selectedGame holds afterwards and turns it into a Result on
 * selectedGameData. That holder is a NewValuesLiveData, which hides a value already set from each
 * observer that attaches later.
 */
package com.syvalix.timepass.app.ui.fragment.tournaments.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads.TimepassApiService
import app.preferences.SharedPrefsService
import com.syvalix.timepass.api.models.Game
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import repository.TimepassRepository
import tournament.fetchGameBySlug

/**
 * The tournament screen's state: the tournament's game, loaded by its slug (fetchGameBySlug), and
 * its leaderboard's page state. Written from its callers (TournamentFragment, DataSourceFactory,
 * GameBySlugFetch) and built by the view-model map with the repository, API and preferences.
 */
class TournamentViewModel(
    val repo: TimepassRepository,
    val api: TimepassApiService,
    sharedPrefsService: SharedPrefsService,
) : ViewModel() {

    /** The language game lookups ask for. */
    val language: String = sharedPrefsService.getLanguage()

    /** The game fetchGameBySlug loaded last; null after a failed load. */
    val selectedGame = MutableStateFlow<Game?>(null)

    /**
     * The outcome of each getGameBySlug, for the screen to act on (it opens the game). Each outcome
     * reaches only the observers there when it comes, so the screen's view made again on return
     * from the game does not open it again.
     */
    val selectedGameData: MutableLiveData<Result<Game>> = NewValuesLiveData()

    /** The ranked player count that the leaderboard's first page reports. */
    val pageState = MutableStateFlow(0)

    /** The screen's page; the join button acts on the first (the tournament's details). */
    val page: StateFlow<Int> = MutableStateFlow(1)

    /**
     * Wraps each observer so that its first callback is dropped when a value already existed at
     * subscription, because LiveData replays the current value to a new observer. Later values
     * pass through.
     */
    private class NewValuesLiveData<T> : MutableLiveData<T>() {
        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            // A value set before this observer came is old news to it.
            var stale = isInitialized
            // Only observe with an owner is overridden, so observeForever still delivers the
            // replay.
            super.observe(owner) { if (stale) stale = false else observer.onChanged(it) }
        }
    }

    fun getGameBySlug(slug: String) {
        viewModelScope.launch {
            fetchGameBySlug(slug)
            // Read after fetchGameBySlug returns, so a fetch that leaves selectedGame null gives
            // the failure result.
            val game = selectedGame.value
            // Set with value rather than postValue, because viewModelScope runs on the main
            // dispatcher.
            selectedGameData.value = if (game != null) Result.success(game) else Result.failure(Exception("Game not found"))
        }
    }
}
