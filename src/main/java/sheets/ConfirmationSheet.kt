/*
 * Chooses between two sheets by friend status. A received request gets an accept and reject sheet,
 * and every other status goes to FriendActionSheet. Confirming calls onAction with false on both
 * paths. The second button calls onAction with true only on the received path; on the other path
 * it calls onClose. A dismissal calls onDismiss either way.
 */
package sheets

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.friends.FriendStatus
import app.ui.components.FriendActionSheet
import com.syvalix.timepass.R

/**
 * Asks to confirm a friend action on [friendId]: withdraw a sent request or unfriend (the friend
 * lists' FriendActionSheet), or answer a received request (accept, or reject with the other
 * button). [onAction] gets whether the request is rejected, the context and the friend's id;
 * [onClose] is the sheet's cancel, [onDismiss] a swipe or tap outside it.
 */
@Composable
fun ConfirmationSheet(
    friendId: String,
    avatarUrl: String?,
    friendStatus: FriendStatus,
    onAction: (Boolean, Context, String) -> Unit,
    onDismiss: () -> Unit,
    onClose: () -> Unit,
) {
    // Read once during composition, so the click lambdas hand onAction this composition's context
    // rather than look one up when tapped.
    val context = LocalContext.current
    // For example, rejecting a received request calls onAction(true, context, friendId), while
    // cancelling the other sheet never reaches onAction.
    if (friendStatus == FriendStatus.Received) {
        app.ui.components.ConfirmationSheet(
            message = "@$friendId sent you a friend request",
            avatarUrl = avatarUrl,
            confirmText = stringResource(R.string.accept),
            cancelText = stringResource(R.string.reject),
            onConfirmClick = { onAction(false, context, friendId) },
            onCancelClick = { onAction(true, context, friendId) },
            onDismissRequest = onDismiss,
        )
    } else {
        FriendActionSheet(
            socialId = friendId,
            avatarUrl = avatarUrl,
            friendState = friendStatus,
            onConfirmClick = { onAction(false, context, friendId) },
            onCancelClick = onClose,
            onDismissRequest = onDismiss,
        )
    }
}
