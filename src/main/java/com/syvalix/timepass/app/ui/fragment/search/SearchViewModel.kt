/*
 * Holds the game search's state as mutable flows with read-only views, and leaves the work to
 * helpers that are handed this view model. SearchCategoriesLoader fills the filter list, while
 * searchPagingCoroutine and SearchPagingCollector run for as long as viewModelScope lives.
 * setQuery and selectFilter only write flows and never build results themselves. The first filter
 * exists before any category load, so index 0 always points at a filter.
 */
package com.syvalix.timepass.app.ui.fragment.search

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import app.ads.TimepassApiService
import app.events.ScopedViewModel
import app.preferences.SharedPrefsService
import app.search.SearchCategoriesLoader
import app.search.SearchPagingCollector
import app.search.searchPagingCoroutine
import com.syvalix.timepass.api.models.Game
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import svg.coroutines.SvgRepository

/**
 * The game search: the typed query, the category filters (all games first, then the server's
 * categories), the selected filter and the paged results for the pair, rebuilt whenever either
 * changes (SearchPagingCollector).
 */
class SearchViewModel(
    val api: TimepassApiService,
    val repository: SvgRepository,
    sharedPrefsService: SharedPrefsService,
) : ScopedViewModel() {
    /** The app's language, read once; the filters' labels follow it. */
    val language: String = sharedPrefsService.getLanguage()

    /**
     * Private, so only setQuery changes the text; the states below are public mutable flows that
     * the helpers handed this view model can reach.
     */
    private val queryState = MutableStateFlow("")
    val query: StateFlow<String> = queryState.asStateFlow()

    /** The filters as (category uuid, label); the first, all games, is always there. */
    val filtersState = MutableStateFlow(listOf(Pair("all-games", "All")))
    val filters: StateFlow<List<Pair<String, String>>> = filtersState.asStateFlow()

    /** The index of the selected filter. */
    val countState = MutableStateFlow(0)
    val count: StateFlow<Int> = countState.asStateFlow()

    /** The number of games found, or -1 while a search is on its way. */
    val selectedIndexState = MutableStateFlow(-1)
    val selectedIndex: StateFlow<Int> = selectedIndexState.asStateFlow()

    /** The paged results of the current query and filter. */
    val filterState = MutableStateFlow<Flow<PagingData<Game>>>(emptyFlow())

    /** True from a change of query or filter until its pager is built. */
    val loadingState = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = loadingState.asStateFlow()

    /** True when the categories could not be loaded; their retry loads them again. */
    val searchingState = MutableStateFlow(false)

    init {
        // The filters are requested first, then both collectors start; each launch is independent,
        // so all three run concurrently in viewModelScope.
        loadFilters()
        viewModelScope.launch { searchPagingCoroutine(this@SearchViewModel) }
        viewModelScope.launch { SearchPagingCollector(this@SearchViewModel).collect() }
    }

    fun setQuery(query: String) {
        queryState.value = query
    }

    /**
     * Stores an index into filters without a range check, so callers pass an index of the current
     * list.
     */
    fun selectFilter(index: Int) {
        countState.value = index
    }

    fun loadFilters() {
        // Serves both for the first load and for the retry after searchingState reports a failure.
        viewModelScope.launch { SearchCategoriesLoader(this@SearchViewModel).load() }
    }
}
