/*
 * Builds the likes sheet: a title row with a close icon above a lazy list of profiles who liked.
 * It gathers the paged likes, the friend-status map and the current user's id from the fragment
 * and passes them into LikesListContent. One remembered selectedProfile state links the rows to a
 * confirmation sheet: a row sets it, and the sheet clears it on action, dismiss or close.
 */
package app.ui.notifications

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.collectAsLazyPagingItems
import com.syvalix.timepass.R
import com.syvalix.timepass.api.responses.social.UserProfile
import app.friends.FriendStatus
import palette.resolveColor
import sheets.ConfirmationSheet
import app.theme.tokens.AppTheme
import theme.Dimens

@Composable
fun LikesScreen(fragment: ProfileEditCallback, composeView: ComposeView) {
    val cardShape = RoundedCornerShape(8.dp)
    // Null means no sheet is shown. Otherwise it holds the profile and the status taken at click
    // time, so the sheet and onFriendAction see that status even if the map changes later.
    val selectedProfile = remember { mutableStateOf<Pair<UserProfile, FriendStatus>?>(null) }

    // confirmation dialog
    selectedProfile.value?.let { (profile, status) ->
        ConfirmationSheet(
            friendId = profile.socialId,
            avatarUrl = profile.avatar,
            friendStatus = status,
            onAction = { action, context, profileId ->
                fragment.onFriendAction(action, profile, status)
                selectedProfile.value = null
            },
            onDismiss = remember { { selectedProfile.value = null } },
            onClose = remember { { selectedProfile.value = null } },
        )
    }
    // One colour is resolved here and used for every row's button background.
    val buttonColor = resolveColor(FriendStatus.DEFAULT_COLOR)
    val likes = fragment.dorreRaLikesPager.collectAsLazyPagingItems()
    // Lifecycle-aware collection stops updates while the lifecycle is below STARTED; rows keyed in
    // this map override the status carried by the profile.
    val friendStatuses = fragment.notificationViewModel.items.collectAsStateWithLifecycle()
    // Passed on as slideTransition; each row compares it with its socialId, so the user's own
    // profile gets no loading overlay.
    val socialId = fragment.baseViewModel.userIdState.collectAsStateWithLifecycle()
    val colors = AppTheme.colors
    val spacing = Dimens.spacing
    Column(
        modifier = Modifier.background(colors.background),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title is centred across the full width and the close icon is pinned to the top end,
        // so the two overlap in one box.
        Box(Modifier.fillMaxWidth().padding(top = spacing.medium)) {
            Text(
                fragment.getString(R.string.people_who_liked),
                Modifier.align(Alignment.Center),
                color = colors.descTextColor,
                style = AppTheme.typography.title2Bold
            )
            Icon(
                Icons.Default.Close,
                "close",
                Modifier
                    .padding(spacing.medium)
                    .size(24.dp)
                    .align(Alignment.TopEnd)
                    .clickable {
                        // The hosting view's composition is disposed first, then the fragment is
                        // dismissed.
                        composeView.disposeComposition()
                        fragment.dismiss()
                    },
                tint = colors.descTextColor
            )
        }
        // Row spacing here is 12dp, set apart from the 10dp spacing between the header and the
        // list.
        LazyColumn(
            modifier = Modifier.fillMaxWidth().padding(spacing.small),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            LikesListContent(likes, buttonColor, friendStatuses, fragment, selectedProfile, socialId, cardShape)
        }
    }
}
