package com.syvalix.timepass.app.ui.fragment.challenges

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.ui.challenges.ChallengeHistoryProvider
import app.ui.challenges.ObserveSelectedCategoryJob
import app.ads.TimepassApiService
import svg.coroutines.SvgRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ChallengeHistoryViewModel(
    private val api: TimepassApiService,
    svgRepository: SvgRepository
) : ViewModel() {
    /**
     * Starts at zero. Only the read-only currentPage view is exposed.
     */
    private val page = MutableStateFlow(0)
    val currentPage = page.asStateFlow()
    /**
     * This is collected in init, and each true value triggers a history reload.
     */
    private val loadingState =
        svgRepository.observeDataStore(viewModelScope)
    private val refreshing = MutableStateFlow(false)
    val isRefreshing = refreshing.asStateFlow()

    init {
        viewModelScope.launch {
            ObserveSelectedCategoryJob()
        }

        // Reload the history each time the repository reports true
        viewModelScope.launch {
            loadingState.collect { state ->
                if (state)
                    // The empty string is passed as the state filter, so this reload does not
                    // narrow the history by state.
                    filterByState("")
            }
        }
    }

    /**
     * Each call creates a new Pager cached in viewModelScope. Every paging source it makes gets
     * the same state string.
     */
    fun filterByState(state: String) = Pager(
        config = PagingConfig(pageSize = PAGE_SIZE),
        pagingSourceFactory = { ChallengeHistoryProvider(api, state) }
    ).flow.cachedIn(viewModelScope)
}
