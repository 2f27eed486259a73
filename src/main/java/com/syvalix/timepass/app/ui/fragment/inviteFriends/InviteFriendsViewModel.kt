package com.syvalix.timepass.app.ui.fragment.inviteFriends

import a3.s_2
import android.content.Context
import androidx.lifecycle.h1_2
import androidx.lifecycle.i1_2
import b5.e_2
import app.friends.FriendStatus
import app.invitefriends.ContactsFilterSuspend
import app.invitefriends.ContactsLoader
import app.ads.TimepassApiService
import app.ui.compose.UiState
import com.syvalix.timepass.app.ui.compose.updateMap
import svg.coroutines.SvgRepository
import iy.a0_2
import n10.t0_2
import q10.f1_2
import q10.l1_2
import q10.q0_2

class InviteFriendsViewModel(private val api: TimepassApiService, private val repository: SvgRepository) : h1_2() {
    private val sharingFlag = l1_2.a(false)
    val sharingFlagState = s_2.n(sharingFlag)
    private val searchQuery = l1_2.a("")
    val searchQueryState = s_2.n(searchQuery)
    val pendingJob = e_2.f(null)

    /**
     * Emits LoadingState until the combined inputs produce their first result.
     */
    val searchResults = s_2.j0(
        q0_2<Any>(
            pendingJob,
            searchQuery,
            ContactsFilterSuspend(3, null)
        ),
        i1_2.a(this),
        f1_2.a_2.b,
        UiState.LoadingState(null)
    )

    private val friendStates = l1_2.a<Map<String, FriendStatus>>(a0_2.a)
    val friendStatesState = s_2.n(friendStates)
    private val inviteCount = l1_2.a(0)
    val inviteCountState = s_2.n(inviteCount)

    fun setSharingEnabled(context: Context, isSharingEnabled: Boolean) {
        // Read before the write so contacts load only when sharing turns from off to on. Repeated
        // true calls do not start another load.
        val isNotAlreadyLoading = !sharingFlag.value
        sharingFlag.value = isSharingEnabled
        if (isNotAlreadyLoading && isSharingEnabled) {
            n10.e_2.c(i1_2.a(this), t0_2.b, null, ContactsLoader(this, context, null), 2)
        }
    }

    fun handleFriendRequestAction(userId: String, friendState: FriendStatus, toastDisplayer: (String) -> Unit) {
        // Marks the user as Loading before the request starts, so the entry shows progress until
        // the result arrives.
        friendStates.updateMap { this[userId] = FriendStatus.Loading }
        n10.e_2.c(i1_2.a(this), null, null, {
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
            friendStates.updateMap { this[userId] = updatedFriendStatus }
        }, 3)
    }
}
