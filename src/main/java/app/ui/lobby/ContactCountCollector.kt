/*
 * Copies the size of a successfully loaded contact list into an int state; any other UI state
 * leaves the previous count as it was.
 */
package app.ui.lobby

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import app.ui.compose.UiState
import com.syvalix.timepass.api.models.Contact

class ContactCountCollector(
    private val contactsResult: State<UiState<List<Contact>>>,
    private val contactCount: MutableIntState
) {

    fun collect() {
        val currentState = contactsResult.value
        if (currentState is UiState.SuccessState) {
            contactCount.intValue = currentState.data.size
        }
    }
}
