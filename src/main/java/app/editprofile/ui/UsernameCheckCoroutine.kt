/*
 * Sorts a typed social id and stores it. The unchanged id is Same, an id the username regex finds
 * nothing in is Invalid, and any other id is Loading.
 */
package app.editprofile.ui

import androidx.compose.runtime.MutableState
import com.syvalix.timepass.app.ui.fragment.editProfile.EditProfileViewModel
import state.UsernameStatus

internal suspend fun checkUsername(fragment: EditProfileFragment, valueState: MutableState<String>) {
    if (valueState.value == fragment.editProfileViewModel.currentUserData.socialId) {
        fragment.editProfileViewModel.usernameStatus.value = UsernameStatus.Same

    } else {
        // Validate
        if (!EditProfileViewModel.usernameRegex.containsMatchIn(valueState.value)) {
            // containsMatchIn accepts a match anywhere in the text.
            fragment.editProfileViewModel.usernameStatus.value = UsernameStatus.Invalid
        } else {
            fragment.editProfileViewModel.usernameStatus.value = UsernameStatus.Loading

        }
    }
    // This feeds the debounced flow in observeSocialIdInput.
    fragment.editProfileViewModel.nameInput.value = valueState.value
}
