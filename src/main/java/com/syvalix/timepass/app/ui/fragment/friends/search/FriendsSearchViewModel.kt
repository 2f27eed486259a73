/*
 * Serves both the friend search screen and the room invite sheet. init starts two collectors in
 * viewModelScope, both given this view model to work on its flows, and loads the suggestions once.
 * Friend actions mark the user Loading, call doActionForFriend, send a message and store the
 * returned status. The invite half keeps its own state: the last invite result as LiveData, the
 * invited users, the online total and the contacts permission.
 */
package com.syvalix.timepass.app.ui.fragment.friends.search

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.friends.search.InviteToRoomCoroutine
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import app.ads.TimepassApiService
import app.friends.FriendStatus
import app.friends.search.SearchPagingLoader
import app.friends.search.SearchQueryCollector
import app.friends.search.SuggestedFriendsLoader
import app.preferences.SharedPrefsService
import app.ui.compose.UiState
import app.ui.compose.updateMap
import com.syvalix.timepass.api.responses.social.UserProfile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import svg.coroutines.SvgRepository

/**
 * The user search's state: the query as typed, the paged results of its debounced value
 * (SearchPagingLoader), the suggested friends shown while the query is blank, and the status of
 * each user acted on here.
 */
class FriendsSearchViewModel(
    val apiService: TimepassApiService,
    private val svgRepository: SvgRepository,
    private val sharedPrefsService: SharedPrefsService,
) : ViewModel() {
    /**
     * Written only through setQuery; searchQuery is the same flow, exposed as a read-only type.
     */
    val query = MutableStateFlow("")

    /** The query the loaders debounce and search for. */
    val searchQuery: Flow<String> = query

    /** True from a keystroke until the debounced search has a new pager. */
    val isEmpty = MutableStateFlow(false)

    /** Results of the last query; -1 until its first page arrives. */
    val resultCount = MutableStateFlow(-1)

    /**
     * A flow of flows: each new search replaces the inner pager. It starts empty, so collectors
     * get no pages before the first search.
     */
    val pagingData = MutableStateFlow<Flow<PagingData<UserProfile>>>(emptyFlow())

    /**
     * Starts loading, since init calls getSuggestedFriends right away.
     */
    val suggestions = MutableStateFlow<UiState<List<UserProfile>>>(UiState.LoadingState())

    /** Statuses changed on this screen, which win over the ones that came with the profiles. */
    val friendStatuses = MutableStateFlow<Map<String, FriendStatus>>(emptyMap())

    init {
        // Each collection suspends for the view model's lifetime, so the two need separate
        // launches; in one coroutine the second would never start.
        viewModelScope.launch { with(SearchPagingLoader(this@FriendsSearchViewModel)) { loadPagingData() } }
        viewModelScope.launch { SearchQueryCollector(this@FriendsSearchViewModel).collect() }
        // Called after the collectors start; each later call launches another load.
        getSuggestedFriends()
    }

    fun setQuery(text: String) {
        query.value = text
    }

    fun getSuggestedFriends() {
        viewModelScope.launch { SuggestedFriendsLoader(this@FriendsSearchViewModel).load() }
    }

    /** Takes a status that another screen settled for socialId (FriendStateResults). */
    fun updateFriendStateOf(socialId: String, status: FriendStatus) {
        // Overwrites any status set here earlier, including Loading.
        friendStatuses.updateMap { it[socialId] = status }
    }

    /**
     * Sends, withdraws, accepts or unfriends by the [status] the user saw; the user shows as
     * loading meanwhile, and [onMessage] gets the success or failure text.
     */
    fun changeFriendState(socialId: String, status: FriendStatus, onMessage: (String) -> Unit) {
        friendStatuses.updateMap { it[socialId] = FriendStatus.Loading }
        viewModelScope.launch {
            // reject is fixed at false, so this path never rejects a received request.
            val newStatus = svgRepository.doActionForFriend(socialId, status, false)
            // Getting back the same status that was sent means nothing changed, so the failure
            // text is chosen.
            onMessage(if (newStatus == status) status.failureMessage(socialId, false) else status.successMessage(socialId, false))
            friendStatuses.updateMap { it[socialId] = newStatus }
        }
    }

    // Rooms part: the room's invite sheet reads this view model too.
    /** The result of the last room invite sent. */
    val roomInviteState = MutableLiveData<UiState<Any>>()

    /** The users invited to the room from this sheet, who show as sent. */
    val invitesSent = MutableStateFlow<Map<String, Boolean>>(emptyMap())

    /** Online friends' total, which the invite sheet's online pager reports. */
    val countState = MutableStateFlow(0)

    /** Whether the app may read the contacts (the invite sheet asks again on each return). */
    val contactsPermission = MutableStateFlow(false)

    /** Invites the friend [friendId] to the room [roomId] of [gameId] (InviteToRoomCoroutine). */
    fun sendRoomInvite(scope: CoroutineScope, friendId: String, roomId: String, gameId: String) {
        // Launched in the caller's scope rather than viewModelScope, so the invite is cancelled
        // along with whatever owns that scope.
        scope.launch { InviteToRoomCoroutine(this@FriendsSearchViewModel, roomId, gameId, friendId).run() }
    }

    fun markInviteSent(socialId: String) {
        // The entry is set to true only; nothing shown here clears it.
        invitesSent.updateMap { it[socialId] = true }
    }

    fun loadContacts(context: Context, isGranted: Boolean) {
        // Stores the grant result exactly as given.
        contactsPermission.value = isGranted
    }

    // The invite sheet's contacts toggle (SetContactsEnabledAction).
    fun setContactsEnabled(context: Context, enabled: Boolean) = loadContacts(context, enabled)
}
