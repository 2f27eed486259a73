/*
 * Narrows a successful contact list to the entries that match a search keyword and returns any
 * other state as it is.
 */
package app.invitefriends

import app.ui.compose.UiState
import app.util.containsAnyIgnoreCase
import com.syvalix.timepass.api.models.Contact

suspend fun ContactsFilterSuspend(
    currentState: UiState<List<Contact>>,
    keyword: String
): UiState<List<Contact>> {
    var state: UiState<List<Contact>> = currentState
    // An empty keyword skips filtering, so the full list is returned as it came in.
    if (keyword.isNotEmpty()) {
        // Loading or error states have no data to filter and fall through unchanged.
        if (state is UiState.SuccessState<List<Contact>>) {
            val data = (state as UiState.SuccessState<List<Contact>>).data
            val filtered = arrayListOf<Contact>()
            for (contact in data) {
                if (containsAnyIgnoreCase(
                        keyword,
                        contact.name,
                        contact.mobileNumber
                    )
                ) {
                    filtered.add(contact)
                }
            }
            // The result is a new SuccessState holding only the matches, in their original order;
            // an empty list means nothing matched.
            return UiState.SuccessState(filtered)
        }
    }
    return state
}
