/*
 * Saves an edited profile by marking the save as Loading, building the new user data from the
 * current data, and sending it to the repository.
 */
package app.editprofile.ui

import com.syvalix.timepass.app.ui.fragment.editProfile.EditProfileViewModel
import state.UpdateState

internal suspend fun saveChanges(
    viewModel: EditProfileViewModel,
    name: String,
    avatar: String,
    yearOfBirth: Int?,
    gender: String,
    socialId: String
) {

    viewModel.saveState.value = UpdateState.Loading

    // copy keeps every field not passed in from currentUserData.
    val updatedUserData = viewModel.currentUserData.copy(
        name = name,
        avatar = avatar,
        year_of_birth = yearOfBirth,
        gender = gender,
        socialId = socialId
    )
    val success = viewModel.repo.updateProfileData(updatedUserData)
    // The boolean result becomes Success or Error.
    viewModel.saveState.value =
        if (success) UpdateState.Success else {
            UpdateState.Error
        }
}
