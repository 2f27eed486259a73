package com.syvalix.timepass.app.ui.fragment.challenges

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.paging.FriendsListPagingSource
import app.ui.challenges.CreatePagingDataCoroutine
import app.ui.challenges.SearchOpponentLoader
import app.ui.challenges.loadRandomPlayer
import app.ads.TimepassApiService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import androidx.paging.PagingData
import app.ui.compose.UiState
import com.syvalix.timepass.api.responses.social.UserProfile

class SearchOpponentViewModel(
    val api: TimepassApiService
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
    val status = MutableStateFlow(emptyFlow<PagingData<UserProfile>>())
    val searching = MutableStateFlow(false)
    val isSearching = searching.asStateFlow()

    init {
        viewModelScope.launch {
            CreatePagingDataCoroutine()
        }
        viewModelScope.launch {
            SearchOpponentLoader(this@SearchOpponentViewModel).run { load() }
        }
    }

    // Set up only after both loaders have been launched
    val selectedFlow = MutableStateFlow<UiState<UserProfile>?>(null)
    val selectedOpponent = selectedFlow.asStateFlow()

    // challenges part: the opponent search's query and page size.

    /** The search field's text. */
    fun setQuery(text: String) {
        query.value = text
    }

    /** Empties the search field, back to the friends list. */
    fun clearQuery() {
        query.value = ""
    }

    /** Picks a random player for the game [gameId]: a stranger to challenge. */
    fun challengeStranger(gameId: String) {
        viewModelScope.launch { loadRandomPlayer(gameId) }
    }

    companion object {
        /** Friends and search results load ten at a time. */
        const val PAGE_SIZE = 10
    }
}
