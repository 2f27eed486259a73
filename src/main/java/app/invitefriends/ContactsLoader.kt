/*
 * Loads the device contacts inside a coroutine and publishes them to the view model's contacts
 * state. The state becomes a success holding the deduplicated list, or an error state if loading
 * throws.
 */
package app.invitefriends

import android.content.Context
import android.util.Log
import app.events.loadContacts
import app.ui.compose.UiState
import com.syvalix.timepass.app.ui.fragment.inviteFriends.InviteFriendsViewModel
import kotlinx.coroutines.CoroutineScope

class ContactsLoader(
    private val viewModel: InviteFriendsViewModel,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val contact = loadContacts(context)
            // Keeps only the first contact seen for each fullNumber, so two entries with the same
            // number show once.
            val distinctContacts = contact.distinctBy { c -> c.fullNumber }
            viewModel.contactsState.value = UiState.SuccessState(data = distinctContacts)
        } catch (e: Exception) {
            Log.e("InviteFriendsViewModel", "getContacts: ", e)
            viewModel.contactsState.value = UiState.ErrorState()
        }
    }
}
