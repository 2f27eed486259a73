/*
 * Builds a paged flow of games from ChallengeSupportedGamesPagingSource, ten per load, cached in
 * viewModelScope so new collectors share the pages already loaded.
 */
package com.syvalix.timepass.app.ui.fragment.challenges

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.ads.TimepassApiService
import app.preferences.SharedPrefsService
import challenges.paging.ChallengeSupportedGamesPagingSource

class SelectChallengeGameViewModel(
    private val api: TimepassApiService,
    private val sharedPrefsService: SharedPrefsService
) : ViewModel() {

    /**
     * The factory runs for each new paging source, so getLanguage() is read again after every
     * invalidation rather than fixed at construction.
     */
    val games = Pager(
        config = PagingConfig(pageSize = PAGE_SIZE),
        pagingSourceFactory = { ChallengeSupportedGamesPagingSource(api, sharedPrefsService.getLanguage()) }
    ).flow.cachedIn(viewModelScope)

    companion object {
        /** Games load ten at a time. */
        const val PAGE_SIZE = 10
    }
}
