package app.challenges.ui

import com.syvalix.timepass.api.responses.social.UserProfile

/**
 * Holds a profile and its selection handler, and forwards that profile to the handler when
 * invoked.
 */
internal class ProfileSelectCallback(
    private val onProfileSelected: (UserProfile) -> Unit,
    private val profile: UserProfile
) : Function0<Unit> {
    override fun invoke() {
        onProfileSelected(profile)
    }
}
