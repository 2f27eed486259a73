/*
 * Pages challenges from the API, and each paging source is handed the respond callback to copy a
 * loaded page into the repository, while rankingFlow reads a count back from that repository.
 */
package com.syvalix.timepass.app.ui.fragment.challenges.turns

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.ads.TimepassApiService
import challenges.paging.ActiveChallengesPagingSource
import svg.coroutines.SvgRepository
import com.syvalix.timepass.api.responses.challenges.Challenge

class ActiveChallengesViewModel(
    private val api: TimepassApiService,
    private val repository: SvgRepository
) : ViewModel() {

    val rankingFlow = repository.observeActiveChallengesCount()

    /**
     * ::respond binds this instance's method, so every new source reports into the same
     * repository.
     */
    val challenges = Pager(
        config = PagingConfig(pageSize = PAGE_SIZE),
        pagingSourceFactory = { ActiveChallengesPagingSource(api, ::respond) }
    ).flow.cachedIn(viewModelScope)

    /**
     * Called by the paging source with a page's challenges and its number; clearRoom runs before
     * saveChallenges, so whatever it removes for that page is gone before the new list is saved.
     */
    private fun respond(top10: MutableList<Challenge>, page: Int) {
        repository.clearRoom(page)
        repository.saveChallenges(top10)
    }

    companion object {
        /** Active challenges load ten at a time. */
        const val PAGE_SIZE = 10
    }
}
