/*
 * Publishes device contacts from ContactsLoader to contactsState as a success state; any exception
 * goes to w0_2.j instead.
 */
package app.friends.search

import android.content.Context
import app.events.ContactsLoader
import app.ui.compose.UiState
import com.google.android.gms.internal.play_billing.w0_2
import com.syvalix.timepass.app.ui.fragment.friends.search.FriendsSearchViewModel

/**
 * Loads the device contacts, keeping the first contact for each number.
 */
class LoadContactsCoroutine(
    private val viewModel: FriendsSearchViewModel,
    private val context: Context
) {
    @JvmSuppressWildcards
    suspend fun run() {
        try {
            val contacts = ContactsLoader.getContacts(context)
            // Only fullNumber is compared, so contacts with different names but one number
            // collapse to the earlier one, e.g. [A:123, B:123, C:456] becomes [A:123, C:456].
            val uniqueContacts = contacts.distinctBy { it.fullNumber }
            viewModel.contactsState.value = UiState.SuccessState(uniqueContacts)
        } catch (e: Exception) {
            w0_2.j(0, viewModel.contactsState)
        }
    }
}
