/*
 * Watches the social id input and asks the view model to check each settled value.
 */
package app.editprofile.ui

import com.syvalix.timepass.app.ui.fragment.editProfile.EditProfileViewModel
import kotlinx.coroutines.flow.debounce

@OptIn(kotlinx.coroutines.FlowPreview::class)
internal suspend fun observeSocialIdInput(viewModel: EditProfileViewModel) {
    // Blank or unchanged input settles after 1 ms, and other input after 500 ms with no newer
    // value.
    viewModel.nameInput.debounce { query ->
        if (query.isBlank() || query == viewModel.currentUserData.socialId) {
            1L
        } else {
            500L
        }
    }.collect { query ->

        viewModel.checkSocialIdAvailability(query)

    }
}
