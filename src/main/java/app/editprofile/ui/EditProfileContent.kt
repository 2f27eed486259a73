/*
 * Builds the edit-profile screen as Compose UI. It seeds local editable fields from
 * fragment.currentUserData. It compares them against that snapshot to tell whether anything
 * changed. Saving is enabled only when something differs and the social id status from
 * profileViewModel is Same or Available. Social id edits and save results are handed back to the
 * fragment through LaunchedEffect blocks. A saveable flag opens a bottom sheet for picking the
 * year of birth.
 */
package app.editprofile.ui

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import com.syvalix.timepass.R
import com.syvalix.timepass.app.data.UserData
import state.UsernameStatus as SocialIdStatus
import app.theme.tokens.LocalTimepassColors as LocalAppColors
import java.util.Calendar

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditProfileContent(fragment: EditProfileFragment) {
    val focusManager = LocalFocusManager.current
    val modifier = Modifier.onFocusChanged { }
    val backDispatcherOwner = LocalOnBackPressedDispatcherOwner.current
    // Because of the safe calls, this does nothing when no back-dispatcher owner is present in the
    // composition.
    val onBack = { backDispatcherOwner?.onBackPressedDispatcher?.onBackPressed() }
    val userData: UserData = fragment.currentUserData
    // The fields use remember without keys, so they are seeded from userData only once. Later
    // changes to currentUserData do not reset them, and unlike the sheet flag they are lost if the
    // activity is recreated.
    var avatarInfo by remember { mutableStateOf(userData.avatar) }
    var name by remember { mutableStateOf(userData.name) }
    var socialId by remember { mutableStateOf(userData.socialId) }
    // This is keyed on socialId, so it runs on first composition with the stored id and again
    // after every edit.
    LaunchedEffect(socialId) { fragment.onSocialIdChanged(socialId) }
    // A null gender becomes "", and the isDirty check applies the same mapping, so an unset gender
    // does not count as a change.
    var genderId by remember { mutableStateOf(userData.gender ?: "") }
    // The destructured setter goes straight to the sheet as onDateSelected, so picking a year
    // updates this state directly.
    val (yearOfBirth, setYearOfBirth) = remember { mutableStateOf(userData.yearOfBirth) }
    val currentYear = remember { Calendar.getInstance().get(Calendar.YEAR) }
    val genderOptions = listOf(
        "male" to stringResource(R.string.gender_male),
        "female" to stringResource(R.string.gender_female),
        "other" to stringResource(R.string.gender_other)
    )
    val socialIdStatus by fragment.profileViewModel.socialIdStatus.collectAsState()
    val avatars = fragment.mainViewModel.avatars.collectAsState().value
    val avatarStatus by fragment.mainViewModel.avatarStatus.collectAsState()

    // This uses rememberSaveable, so whether the picker is open survives configuration changes.
    val showYearPicker = rememberSaveable { mutableStateOf(false) }
    // The lambdas are remembered with the state object as key, so recompositions keep the same
    // instances.
    val openYearPicker = remember(showYearPicker) { { showYearPicker.value = true } }
    val closeYearPicker = remember(showYearPicker) { { showYearPicker.value = false } }
    if (showYearPicker.value) {
        ModalBottomSheet(
            onDismissRequest = closeYearPicker,
            containerColor = LocalAppColors.current.background,
            contentColor = LocalAppColors.current.onBackground
        ) {
            ModalSheetContent(
                count = currentYear,
                currentIndex = yearOfBirth,
                onDateSelected = setYearOfBirth
            )
        }
    }

    // This compares against the original snapshot, not the previous edit. For example, changing
    // the name from "Ann" to "Bo" and back to "Ann" makes isDirty false again.
    val isDirty = (avatarInfo != userData.avatar ||
        name != userData.name ||
        socialId != userData.socialId ||
        genderId != (userData.gender ?: "") ||
        yearOfBirth != userData.yearOfBirth)
    // Saving also needs the social id to be unchanged or free to take
    val canSave = isDirty &&
        (socialIdStatus == SocialIdStatus.Same || socialIdStatus == SocialIdStatus.Available)

    // The lambda checks the canSave value captured in this composition, in addition to the
    // button's enabled flag.
    val onSave = {
        if (canSave) {
            fragment.saveProfile(avatarInfo, name, socialId, genderId, yearOfBirth)
        }
    }
    val saveState by fragment.profileViewModel.saveState.collectAsState()
    // This relaunches for each new saveState value and passes onBack so the fragment can leave the
    // screen.
    LaunchedEffect(saveState) { fragment.onSaveStateChanged(saveState, onBack) }

    Scaffold(
        topBar = { ThemedContent(onBackClick = { onBack() }) },
        bottomBar = { PremiumStatusContent(onClick = onSave, enabled = canSave, loadingState = rememberUpdatedState(saveState)) }
    ) { padding ->
        EditProfileBody(
            modifier = modifier, padding = padding, genderOptions = genderOptions, year = yearOfBirth,
            fragment = fragment, onYearClick = openYearPicker,
            avatar = avatarInfo, onAvatarChange = { avatarInfo = it },
            avatars = avatars, avatarStatus = avatarStatus,
            name = name, onNameChange = { name = it },
            socialId = socialId, onSocialIdChange = { socialId = it },
            socialIdStatus = socialIdStatus,
            gender = genderId, onGenderChange = { genderId = it }
        )
    }
}
