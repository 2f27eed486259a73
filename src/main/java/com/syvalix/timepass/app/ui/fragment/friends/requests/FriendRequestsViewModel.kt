/*
 * Pages the pending friend requests and applies the user's answers locally. The list and the count
 * both combine with _friendStatuses, so each answer updates them without a reload. For example, a
 * server total of 5 with one accepted and one rejected shows 3; a Loading entry is not subtracted
 * yet.
 */
package com.syvalix.timepass.app.ui.fragment.friends.requests

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.ads.TimepassApiService
import app.di.fragment.CreatePagerTransform
import app.di.fragment.PagerFactory
import app.friends.FriendStatus
import app.ui.compose.updateMap
import app.ui.sectionheader.ListItem
import com.syvalix.timepass.api.responses.social.requests.FriendRequestData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import svg.coroutines.SvgRepository

/**
 * The friend requests screen's state: the paged requests (PagerFactory, CreatePagerTransform),
 * the status of each sender answered here, and the count the top bar shows.
 */
class FriendRequestsViewModel(
    val repository: TimepassApiService,
    private val svgRepository: SvgRepository,
) : ViewModel() {
    /** The pending total that the paging source last reported. */
    val requestCount = MutableStateFlow(0)

    /**
     * Private, so only respondToRequest writes it; screens read friendStatuses.
     */
    private val _friendStatuses = MutableStateFlow<Map<String, FriendStatus>>(emptyMap())
    val friendStatuses: StateFlow<Map<String, FriendStatus>> = _friendStatuses.asStateFlow()

    /** The server's total less the requests answered on this screen since the last page load. */
    val combinedRequestCount: Flow<Int> = requestCount.combine(_friendStatuses) { count, statuses ->
        count - statuses.values.count { it == FriendStatus.Friends || it == FriendStatus.NotFriends }
    }

    /** Answered requests drop out of the list as soon as their status settles. */
    val pagingData: Flow<PagingData<ListItem<FriendRequestData>>> =
        Pager(config = PagingConfig(pageSize = 10), pagingSourceFactory = PagerFactory(this))
            .flow
            .cachedIn(viewModelScope)
            .combine(_friendStatuses) { data, statuses -> CreatePagerTransform(data, statuses).transform() }

    /**
     * Accepts or rejects the request from [socialId]; the sender shows as loading meanwhile, and
     * [onMessage] gets the success or failure text.
     */
    fun respondToRequest(socialId: String, accept: Boolean, onMessage: (String) -> Unit) {
        // Set before launching, so the sender shows as loading while the request runs.
        _friendStatuses.updateMap { it[socialId] = FriendStatus.Loading }
        viewModelScope.launch {
            // Accepting maps to reject=false and rejecting to reject=true, always from the
            // Received status.
            val newStatus = svgRepository.doActionForFriend(socialId, FriendStatus.Received, !accept)
            // Still Received afterwards means nothing changed on the server, so the failure text
            // is sent.
            onMessage(
                if (newStatus == FriendStatus.Received) FriendStatus.Received.failureMessage(socialId, !accept)
                else FriendStatus.Received.successMessage(socialId, !accept)
            )
            // Friends or NotFriends here lowers combinedRequestCount by one; any other status
            // leaves it unchanged.
            _friendStatuses.updateMap { it[socialId] = newStatus }
        }
    }
}
