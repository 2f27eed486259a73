/*
 * Builds one friend row of a paged lazy list. It merges the paged profile with the local
 * sent-invite map and puts FriendRowContent in the trailing slot as the invite button.
 */
package app.ui.lobby

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import com.syvalix.timepass.api.responses.social.UserProfile
import app.friends.FriendListItem
import app.friends.FriendStatus
import app.ui.modifier.sectionItemModifier

@Composable
fun LazyItemScope.FriendSectionContent(
    data: LazyPagingItems<UserProfile>,
    index: Int,
    sheet: InviteFriendsSheet,
    isSent: State<Map<String, Boolean>>,
    selectedId: MutableState<String>,
    status: Long
) {
    // Indexing LazyPagingItems can return null for a placeholder, and every profile field below
    // then falls back to an empty string.
    val profile = data[index]
    // An entry for this socialId in the local map overrides the server's isInvitedToRoom flag, and
    // with neither present the row counts as not invited.
    val isUserInvited = isSent.value[profile?.socialId] ?: profile?.isInvitedToRoom ?: false
    // Keyed on profile, so the click action is rebuilt only when the row's profile changes.
    val onClick = remember(profile) { SelectProfileAction(profile, selectedId) }
    FriendListItem(
        sectionItemModifier(this, Modifier),
        profile?.name ?: "",
        profile?.username ?: "",
        profile?.socialId ?: "",
        profile?.profileImage ?: "",
        onClick,
        FriendCardAction,
        FriendStatus.Friends,
        status,
        { FriendRowContent(profile, isUserInvited, sheet) }
    )
}
