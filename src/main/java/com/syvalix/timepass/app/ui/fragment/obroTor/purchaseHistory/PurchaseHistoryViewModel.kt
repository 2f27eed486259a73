/*
 * Keeps the user's purchase history as paging data and loads it again each time the login state
 * reports access. getPurchaseList empties the list, then builds a pager of ten-item pages over
 * PurchaseHistoryPagingSource and copies each emitted PagingData into list.
 */
package com.syvalix.timepass.app.ui.fragment.obroTor.purchaseHistory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.paging.PurchaseHistoryPagingSource
import svg.coroutines.SvgRepository
import app.ui.compose.UiState
import com.syvalix.timepass.api.responses.purchase.PurchaseData

class PurchaseHistoryViewModel(
    val repository: SvgRepository
) : ViewModel() {

    private val _list = MutableStateFlow<PagingData<PurchaseData>>(PagingData.empty())
    val list = _list.asStateFlow()

    private val _loading = MutableStateFlow(false)
    val loading = _loading.asStateFlow()

    private val accessFlow = repository.observeLoginState(viewModelScope)

    val messageLiveData = MutableLiveData<UiState<String>>(UiState.LoadingState(null))

    init {

        viewModelScope.launch {
            // Each true emission starts a fresh load, so logging in again reloads the history.
            accessFlow.collect { hasAccess ->
                if (hasAccess) {
                    getPurchaseList()
                }
            }
        }
}

    /**
     * Request for user's purchase list
     */
    fun getPurchaseList() {
        // Emptying first keeps earlier pages off screen while the new pager starts.
        _list.value = PagingData.empty()
        viewModelScope.launch {
            try {
                // The server sets the page size; ten is what the pager expects of a page.
                Pager(PagingConfig(pageSize = 10)) {
                    PurchaseHistoryPagingSource(repository)
                }.flow.cachedIn(viewModelScope).collect {
                    _list.value = it
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // After any failure the screen shows an empty list.
                _list.value = PagingData.empty()

            }
        }
    }

}
