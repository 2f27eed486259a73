/*
 * Composes the invite sheet. It collects the sheet's paged friends and the view model's map of
 * sent invites, then shows a header and one row per friend. Each row has an avatar, a name and an
 * invite control whose state merges local sends with the server's flag.
 */
package app.ui.lobby

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.compose.collectAsLazyPagingItems
import app.image.AvatarImage
import app.theme.tokens.AppTheme
import kotlinx.coroutines.flow.emptyFlow

/**
 * The room's invite sheet (InviteFriendsSheet): its handle and title, then the player's friends,
 * each with their invite state for this room (FriendRowContent: invite, sent or joined).
 */
@Composable
fun InviteSheetSection(sheet: InviteFriendsSheet) {
    // With no paging flow, the list is empty rather than failing.
    val friends = (sheet.stateFlow ?: emptyFlow()).collectAsLazyPagingItems()
    // This map holds invites sent while the sheet is open, keyed by socialId, and it outranks what
    // the server reported.
    val sent = sheet.getSearchViewModel().invitesSent.collectAsState()
    Column(Modifier.fillMaxWidth()) {
        // The overload with the same name draws the header, and tapping it dismisses the sheet.
        InviteSheetSection(onSheetClick = { sheet.dismiss() })
        LazyColumn(Modifier.fillMaxWidth()) {
            // Indexing the paging items loads further pages as rows come into view; a placeholder
            // gives a null profile.
            items(friends.itemCount) { index ->
                val profile = friends[index]
                Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                    // A null profile still draws a row, with a null avatar and a blank name.
                    AvatarImage(profile?.avatar, "friend-avatar", Modifier.size(40.dp).clip(CircleShape))
                    Text(profile?.name ?: "", Modifier.padding(start = 12.dp), color = AppTheme.colors.onBackground, fontSize = 16.sp)
                    Spacer(Modifier.weight(1f))
                    // The invite state is a local send if there is one, else the profile's
                    // isInvitedToRoom, else false. For example, {s1: true} with profile s1 flagged
                    // false gives true.
                    FriendRowContent(profile, sent.value[profile?.socialId] ?: profile?.isInvitedToRoom ?: false, sheet)
                }
            }
        }
    }
}
