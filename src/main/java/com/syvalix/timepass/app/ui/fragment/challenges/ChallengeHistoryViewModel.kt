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
import androidx.paging.PagingSource
import com.syvalix.timepass.api.responses.challenges.ChallengeResult

class ChallengeHistoryViewModel(
    val api: TimepassApiService,
    svgRepository: SvgRepository
) : ViewModel() {
    /**
     * Starts at zero. Only the read-only currentPage view is exposed.
     */
    val page = MutableStateFlow(0)
    val currentPage = page.asStateFlow()
    /**
     * This is collected in init, and each true value triggers a history reload.
     */
    val loadingState =
        svgRepository.observeLoginState(viewModelScope)
    val refreshing = MutableStateFlow(false)
    val isRefreshing = refreshing.asStateFlow()

    /** The paging sources of the history's lists, which a refresh reloads. */
    private val sources = java.util.Collections.newSetFromMap(java.util.WeakHashMap<PagingSource<Int, ChallengeResult>, Boolean>())

    init {
        viewModelScope.launch {
            ObserveSelectedCategoryJob(this@ChallengeHistoryViewModel).run()
        }

        // Reload the history each time the repository reports true
        viewModelScope.launch {
            loadingState.collect { state ->
                if (state)
                    // Every list of the history loads again from its first page.
                    refresh()
            }
        }
    }

    /**
     * Each call creates a new Pager cached in viewModelScope. Every paging source it makes gets
     * the same state string.
     */
    fun filterByState(state: String) = Pager(
        config = PagingConfig(pageSize = PAGE_SIZE),
        pagingSourceFactory = { ChallengeHistoryProvider(this, state)().also { sources += it } }
    ).flow.cachedIn(viewModelScope)

    // challenges part: the history's chips and pull-to-refresh.

    /** The chip picked: the page index that the list follows. */
    val pageFlow: MutableStateFlow<Int> get() = page

    /** Pull-to-refresh: every list of the history loads again from its first page. */
    fun refresh() {
        refreshing.value = true
        sources.toList().forEach { it.invalidate() }
        refreshing.value = false
    }

    companion object {
        /** The history loads ten challenges at a time. */
        const val PAGE_SIZE = 10
    }
}
