/*
 * Renders the contacts permission gate as a lazy list item. It passes the all-granted result to
 * the view model's sharing flag along with the gate's context, and tracks an analytics event when
 * contacts permission is given.
 */
package app.invitefriends

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.ContactsPermissionGate

/**
 * The caller's modifier gets 8 dp of horizontal padding and no vertical padding before it reaches
 * the gate. The analytics event is sent with an empty property map.
 */
@Composable
fun LazyItemScope.ContactsPermissionItem(
    modifier: Modifier,
    viewModel: InviteFriendsFragment
) {
    // Sharing is enabled or disabled purely from whether every requested permission was granted; a
    // partial grant counts as denied.
    ContactsPermissionGate(
        modifier = modifier.padding(
            vertical = 0.dp,
            horizontal = 8.dp
        ),
        setHasPermission = { allGranted, context ->
            viewModel.viewModel.setSharingEnabled(
                context = context,
                isSharingEnabled = allGranted
            )
        },
        onContactsPermissionGiven = {
            viewModel.analyticsService.trackEvent(
                "Contacts Permission Given",
                "contacts_permission_given",
                hashMapOf(),
                true,
                true,
                true,
                true,
                true
            )
        }
    )
}
