/*
 * Binds one UserProfile to a selection callback, so calling this with no arguments reports that
 * profile.
 */
package app.challenges.ui

import com.syvalix.timepass.api.responses.social.UserProfile

internal class ProfileSelectAction(
    private val onProfileSelected: (UserProfile) -> Unit,
    private val profile: UserProfile
) : Function0<Unit> {
    override fun invoke() {
        onProfileSelected(profile)
    }
}
