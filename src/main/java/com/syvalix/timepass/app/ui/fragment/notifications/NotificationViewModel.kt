/*
 * Pages the notifications and keeps answered friend requests out of them. notifications() builds a
 * Pager whose source gets the current access token and markRead. It caches the pages in
 * viewModelScope and combines them with friendStates, so an answer hides its card without a
 * reload. refresh swaps a new pipeline into state; respondToRequest and updateFriendStateOf feed
 * friendStates.
 */
package com.syvalix.timepass.app.ui.fragment.notifications

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import androidx.paging.map
import app.ads.TimepassApiService
import app.friends.FriendStatus
import app.notification.card.NotificationType
import app.paging.NotificationsPagingSource
import app.preferences.SharedPrefsService
import app.preferences.TimepassPreferences
import app.ui.compose.updateMap
import app.ui.sectionheader.ListItem
import com.syvalix.timepass.api.responses.notification.NotificationItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import svg.coroutines.SvgRepository

/**
 * The notifications screen's state: the signed-in user's notifications, newest first, paged from
 * the server (NotificationsPagingSource); the status of each friend request answered here, whose
 * card then leaves the list; and the newest notification marked as read once the first page shows,
 * so the home bell loses its dot.
 */
class NotificationViewModel(
    val timepassApi: TimepassApiService,
    val repository: SvgRepository,
    private val sharedPrefsService: SharedPrefsService,
    private val dataStore: TimepassPreferences,
) : ViewModel() {

    /** Whether a user is signed in; the screen shows the list only then. */
    val loading: StateFlow<Boolean> = repository.observeLoginState(viewModelScope)

    /**
     * Private, so it changes only through updateFriendStateOf and respondToRequest.
     */
    private val friendStates = MutableStateFlow<Map<String, FriendStatus>>(emptyMap())

    /** The status of each sender whose request was answered here, by social id. */
    val items: StateFlow<Map<String, FriendStatus>> = friendStates.asStateFlow()

    /** True while a pull reloads the list. */
    val isRefreshing = MutableStateFlow(false)

    /** The paged list; a refresh replaces it with one that starts again from the first page. */
    val state = MutableStateFlow(notifications())

    /**
     * Each call makes a new Pager and cache, so the screen must collect the latest value of state.
     * In the filter, a request card whose sender is Friends is dropped. Cards with no entry,
     * Received or Loading stay, and every other type always stays.
     */
    private fun notifications(): Flow<PagingData<ListItem<NotificationItem>>> =
        Pager(PagingConfig(pageSize = 10)) {
            // The token is read when each source is created, so a refresh picks up the current
            // one; markRead is passed as the callback the source gets the newest id through.
            NotificationsPagingSource(timepassApi, sharedPrefsService.getAccessToken(), ::markRead)
        }.flow
            .cachedIn(viewModelScope)
            .combine(friendStates) { data, statuses ->
                // An answered request has nothing left to do on its card.
                data.filter { item ->
                    NotificationType.fromValue(item.type) != NotificationType.RequestNotification ||
                        statuses[item.metaData?.socialId].let { it == null || it == FriendStatus.Received || it == FriendStatus.Loading }
                }.map<NotificationItem, ListItem<NotificationItem>> { ListItem.Data(it) }
            }

    fun refresh() {
        isRefreshing.value = true
        // The new pipeline combines with the current friendStates, so answers given before the
        // refresh still hide their cards.
        state.value = notifications()
        isRefreshing.value = false
    }

    /** Takes a status that another screen settled for socialId (FriendStateResults). */
    fun updateFriendStateOf(socialId: String, status: FriendStatus) {
        // Overwrites any status set here earlier, including Loading.
        friendStates.updateMap { it[socialId] = status }
    }

    /**
     * Acts on the request of [socialId] as [status] offers ([reject] picks rejecting a received
     * one); the sender shows as loading meanwhile, and [onMessage] gets the success or failure
     * text.
     */
    fun respondToRequest(socialId: String, status: FriendStatus, reject: Boolean, onMessage: (String) -> Unit) {
        friendStates.updateMap { it[socialId] = FriendStatus.Loading }
        viewModelScope.launch {
            // Returns the status the action ends with; the same status as sent means nothing
            // changed, so the failure text is chosen.
            val newStatus = repository.doActionForFriend(socialId, status, reject)
            onMessage(
                if (newStatus == status) status.failureMessage(socialId, reject)
                else status.successMessage(socialId, reject)
            )
            friendStates.updateMap { it[socialId] = newStatus }
        }
    }

    /** Records [newestId] as the last notification seen, here and in the stored profile. */
    private fun markRead(newestId: String) {
        // The repository is updated at once. The stored copy is written in a viewModelScope
        // coroutine, so markRead returns without waiting for storage.
        repository.setLatestNotificationId(newestId)
        viewModelScope.launch { dataStore.saveLastReadNotificationTime(newestId) }
    }
}
