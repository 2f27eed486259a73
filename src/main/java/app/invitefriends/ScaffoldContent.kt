/*
 * Builds the invite-friends screen inside the app theme. The top bar comes from BackInvokeOwner,
 * and the body comes from UserProfileDetails, which receives the scaffold's padding. Both share
 * one profileToView state with a FriendActionSheet. While that state holds a profile and its
 * friend status, the sheet is shown. Its confirm, dismiss and cancel callbacks are built around
 * that same state.
 */
package app.invitefriends

import androidx.compose.foundation.background
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.friends.FriendStatus
import app.ui.components.FriendActionSheet
import app.theme.tokens.AppTheme
import app.theme.tokens.TimepassDefaults.TimepassTheme
import com.syvalix.timepass.api.responses.social.UserProfile

@Composable
fun ScaffoldContent(viewModel: InviteFriendsFragment) {
    TimepassTheme {

        // The state is remembered, so the selection survives recomposition. A null value means the
        // action sheet is hidden.
        val profileToView = remember {
            mutableStateOf<Pair<UserProfile, FriendStatus>?>(null)
        }

        // The pair is destructured into profile and status. The sheet is composed only while a
        // selection exists.
        profileToView.value?.let { (profile, status) ->
            FriendActionSheet(
                socialId = profile.socialId,
                avatarUrl = profile.avatar,
                friendState = status,
                onConfirmClick = WithdrawFriendAction(status, viewModel, profile, profileToView),
                onDismissRequest = remember { ClearDialogAction(profileToView) },
                onCancelClick = remember { ClearSelectionAction(profileToView) }
            )
        }

        val colors = AppTheme.colors
        val shape = RectangleShape

        // The topBar and content builders are constructed and then called right away. The content
        // builder is called with the scaffold's inner padding.
        Scaffold(
            modifier = Modifier.background(
                color = colors.background,
                shape = shape
            ),
            topBar = {
                BackInvokeOwner(
                    viewModel = viewModel
                )()
            },
            content = {
                UserProfileDetails(
                    viewModel = viewModel,
                    profileToView = profileToView
                )(it)
            }
        )
    }
}
