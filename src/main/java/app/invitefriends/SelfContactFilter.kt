/*
 * Removes the contact whose mobile number matches a given profile from the loaded contacts. It
 * then returns that same profile unchanged, so it can sit inside a chain of suspend steps.
 */
package app.invitefriends

import app.ui.compose.UiState
import com.syvalix.timepass.api.responses.social.UserProfile
import com.syvalix.timepass.app.ui.fragment.inviteFriends.InviteFriendsViewModel
import kotlinx.coroutines.flow.update

class SelfContactFilter(
    private val viewModel: InviteFriendsViewModel
) : suspend (UserProfile) -> UserProfile {
    override suspend fun invoke(profile: UserProfile): UserProfile =
        viewModel.contactsState.update { contacts ->
            if (contacts is UiState.SuccessState)
                // Only a success state is filtered; loading and error states pass through as they
                // are.
                UiState.SuccessState(contacts.data.filterNot { it.mobileNumber == profile.mobileNumber })
            else contacts
        }.let { profile }
}
