package com.syvalix.timepass.app.ui.fragment.challenges

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.paging.FriendsListPagingSource
import app.ui.challenges.CreatePagingDataCoroutine
import app.ui.challenges.SearchOpponentLoader
import app.ads.TimepassApiService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch

class SearchOpponentViewModel(
    private val api: TimepassApiService
) : ViewModel() {
    /**
     * The pager is built on construction, so friends load before any query is typed. Each
     * invalidation creates a fresh FriendsListPagingSource.
     */
    val results = Pager(
        config = PagingConfig(pageSize = PAGE_SIZE),
        pagingSourceFactory = { FriendsListPagingSource(api) }
    ).flow.cachedIn(viewModelScope)
    /**
     * The query starts empty. It is public and mutable, so callers write to it directly, while
     * queryFlow gives read-only access.
     */
    val query = MutableStateFlow("")
    val queryFlow = query.asStateFlow()
    private val status = MutableStateFlow(emptyFlow<Any>())
    val searching = MutableStateFlow(false)
    val isSearching = searching.asStateFlow()

    init {
        viewModelScope.launch {
            CreatePagingDataCoroutine()
        }
        viewModelScope.launch {
            SearchOpponentLoader()
        }
    }

    // Set up only after both loaders have been launched
    val selected = MutableStateFlow<User?>(null)
    val selectedOpponent = selected.asStateFlow()
}
