package com.syvalix.timepass.app.ui.fragment.inviteFriends

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.map
import app.ads.TimepassApiService
import app.friends.FriendStatus
import app.invitefriends.ContactsFilterSuspend
import app.invitefriends.ContactsLoader
import app.invitefriends.CreatePagerFactory
import app.invitefriends.SelfContactFilter
import app.paging.ContactsOnTimepassPagingSource
import app.ui.compose.UiState
import app.ui.compose.updateMap
import com.syvalix.timepass.app.workManager.ContactsSyncWorker
import com.syvalix.timepass.api.models.Contact
import com.syvalix.timepass.api.responses.social.UserProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import svg.coroutines.SvgRepository

/**
 * The invite screen's state: the device contacts (once the user lets the app read them), filtered
 * by the search text, the contacts already on the app, and the status of each user acted on here.
 */
class InviteFriendsViewModel(val api: TimepassApiService, private val repository: SvgRepository) : ViewModel() {
    private val sharingFlag = MutableStateFlow(false)
    val sharingFlagState = sharingFlag.asStateFlow()
    val searchQuery = MutableStateFlow("")
    val searchQueryState = searchQuery.asStateFlow()
    val contactsState = MutableStateFlow<UiState<List<Contact>>>(UiState.LoadingState(null))

    /**
     * Emits LoadingState until the combined inputs produce their first result.
     */
    val searchResults = contactsState.combine(searchQuery) { contacts, keyword -> ContactsFilterSuspend(contacts, keyword) }
        .stateIn(viewModelScope, SharingStarted.Lazily, UiState.LoadingState(null))

    private val friendStates = MutableStateFlow<Map<String, FriendStatus>>(emptyMap())
    val friendStatesState = friendStates.asStateFlow()
    val inviteCount = MutableStateFlow(0)
    val inviteCountState = inviteCount.asStateFlow()

    fun setSharingEnabled(context: Context, isSharingEnabled: Boolean) {
        // Read before the write so contacts load only when sharing turns from off to on. Repeated
        // true calls do not start another load.
        val isNotAlreadyLoading = !sharingFlag.value
        sharingFlag.value = isSharingEnabled
        if (isNotAlreadyLoading && isSharingEnabled) {
            viewModelScope.launch(Dispatchers.IO, block = ContactsLoader(this, context))
            // The contacts go to the server too, which then tells which of them are on Timepass.
            ContactsSyncWorker.schedule(context)
        }
    }

    fun handleFriendRequestAction(userId: String, friendState: FriendStatus, toastDisplayer: (String) -> Unit) {
        // Marks the user as Loading before the request starts, so the entry shows progress until
        // the result arrives.
        friendStates.updateMap { it[userId] = FriendStatus.Loading }
        viewModelScope.launch {
            val updatedFriendStatus = repository.doActionForFriend(userId, friendState, false)
            // An unchanged status after the call counts as failure. Any other status counts as
            // success.
            toastDisplayer(
                if (updatedFriendStatus == friendState)
                    friendState.failureMessage(userId, false)
                else
                    friendState.successMessage(userId, false)
            )
            // Replaces Loading with the returned status, even on failure, so the entry never stays
            // stuck in Loading.
            friendStates.updateMap { it[userId] = updatedFriendStatus }
        }
    }

    /** Takes a status that another screen settled for socialId (FriendStateResults). */
    fun updateFriendStateOf(socialId: String, status: FriendStatus) {
        friendStates.updateMap { it[socialId] = status }
    }

    /** A new source of the contacts already on the app, for each load of the pager. */
    fun createPagingSource(): ContactsOnTimepassPagingSource = CreatePagerFactory(this)()

    /** Drops each contact on the app from the contacts to invite, as its page arrives. */
    fun mapUserProfiles(pagingData: PagingData<UserProfile>): PagingData<UserProfile> =
        pagingData.map(SelfContactFilter(this))
}
