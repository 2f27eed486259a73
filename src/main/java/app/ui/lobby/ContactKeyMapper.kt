package app.ui.lobby

import com.syvalix.timepass.api.models.Contact
import app.ui.compose.UiState

// Builds the list key of a contact row from its number
class ContactKeyMapper(private val contactsState: UiState<List<Contact>>) : (Int) -> String {
    override fun invoke(index: Int): String {
        // Only valid in the success state; any other state throws on this cast.
        val contacts = (contactsState as UiState.SuccessState<List<Contact>>).data
        val c = contacts[index]
        val number = c.fullNumber
        // The "-contacts" suffix keeps contact keys apart from other keys in the same list.
        val key = number + "-contacts"
        return key
    }
}
