package com.syvalix.timepass.app.ui.fragment.favouriteScreen

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.ads.TimepassApiService
import app.events.ScopedViewModel
import app.home.CreateRepositoryFunction
import app.preferences.SharedPrefsService
import com.syvalix.timepass.api.models.Result
import kotlinx.coroutines.flow.Flow

/**
 * The Home tab's view model: the game categories, each with its games, that the home feed lists
 * page by page under its "game-categories" section.
 */
class FavouriteViewModel(
    val apiService: TimepassApiService,
    val userPreferences: SharedPrefsService,
) : ScopedViewModel() {
    /**
     * Cached in this view model's scope, so the loaded pages outlive the Home tab's view; each
     * refresh builds a new paging source through CreateRepositoryFunction.
     */
    val categoryGames: Flow<PagingData<Result>> =
        Pager(PagingConfig(pageSize = 10), pagingSourceFactory = CreateRepositoryFunction(this)).flow
            .cachedIn(viewModelScope)
}
