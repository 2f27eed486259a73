/*
 * Once the profile has loaded, logs a challenge analytics event and opens the challenge screen for
 * that profile's user in the fragment container; before that, a click does nothing.
 */
package app.friends.profile

import com.syvalix.timepass.R
import com.syvalix.timepass.api.responses.social.ProfileData
import app.ui.compose.UiState

class ChallengeUserAction(
    private val profileResult: UiState<ProfileData>,
    private val fragment: FriendsProfileFragment
) : () -> Unit {
    override fun invoke() {
        val pr = profileResult
        if (pr is UiState.SuccessState) {
            fragment.analyticsService.trackEvent("Challenge User Clicked", eventProperties = hashMapOf("SCREEN_NAME" to "Friends Profile"))
            fragment.navigationProvider.showChallengeUserFragment(R.id.fragment_container, pr.data.user)
        }
    }
}
