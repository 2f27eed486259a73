/*
 * Shows the contacts permission gate with 8dp side padding. Permission changes go to a
 * SetContactsEnabledAction, and grant events go to the sheet's eventsContactsPermissionGiven.
 */
package app.ui.lobby

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.ContactsPermissionGate

@Composable
fun PermissionPromptItem(viewModel: InviteFriendsSheet) {
    ContactsPermissionGate(
        modifier = Modifier.padding(horizontal = 8.dp),
        setHasPermission = SetContactsEnabledAction(viewModel),
        onContactsPermissionGiven = { viewModel.eventsContactsPermissionGiven() }
    )
}
