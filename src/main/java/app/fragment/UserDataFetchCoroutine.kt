package app.fragment

import com.syvalix.timepass.app.ui.fragment.profile.ProfileViewModel
import kotlinx.coroutines.flow.first

internal suspend fun ProfileViewModel.loadUserData() {
    // Waits for the first stored social id that is not empty.
    val socialId = dataStore.socialIdFlow.first { !it.isNullOrEmpty() }
    // The filter above already excludes null, so this check never fails.
    if (socialId != null) {
        fetchSocialProfile(socialId)
        getUserStats(socialId)
    }
}
