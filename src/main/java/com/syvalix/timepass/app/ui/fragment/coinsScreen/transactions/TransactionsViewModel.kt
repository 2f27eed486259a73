package com.syvalix.timepass.app.ui.fragment.coinsScreen.transactions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import repository.ApiClientProvider
import repository.TimepassRepository

class TransactionsViewModel(repository: TimepassRepository) : ViewModel() {

    /**
     * With a prefetch distance of 50, the next page is requested once the user comes within 50
     * items of the loaded end.
     */
    val transactions = Pager(
        config = PagingConfig(pageSize = PAGE_SIZE, prefetchDistance = 50),
        pagingSourceFactory = ApiClientProvider(repository)
    ).flow.asLiveData().cachedIn(viewModelScope)

    companion object {
        /** What the paging library expects a page to hold; the server decides the real size. */
        const val PAGE_SIZE = 10
    }
}
