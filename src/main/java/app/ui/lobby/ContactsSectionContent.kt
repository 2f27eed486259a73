/*
 * Renders one row of an already loaded contacts list as an InviteCard, picked by position, with a
 * click that dismisses the sheet's viewModel.
 */
package app.ui.lobby

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.syvalix.timepass.api.models.Contact
import app.ui.InviteCard
import app.ui.compose.UiState

@Composable
fun LazyItemScope.ContactsSectionContent(
    index: Int,
    contacts: UiState<List<Contact>>,
    contentColor: Long,
    viewModel: InviteFriendsSheet

) {
    // The caller must pass a SuccessState and an index inside its data; any other state fails this
    // cast.
    val contact = (contacts as UiState.SuccessState).data[index]
    val name = contact.name
    val context = LocalContext.current

    InviteCard(
        name = name,
        phone = contact.mobileNumber,
        onClick = { viewModel.viewModel.dismiss() },
        context = context,
        color = contentColor
    )

}
