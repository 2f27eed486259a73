/*
 * Opens the tapped user's social screen. In that order, it logs a card click, navigates by the
 * profile's social id, then dismisses the fragment.
 */
package app.ui.notifications

import com.syvalix.timepass.api.responses.social.UserProfile

class UserCardClickAction(
    private val fragment: ProfileEditCallback,
    private val profile: UserProfile
) : Function0<Unit> {

    override fun invoke() {
        val socialId = profile.socialId
        val analyticsService = fragment.analyticsService
        val properties = hashMapOf(
            "SEGMENT_NAME" to "People Who Liked",
            "SCREEN_NAME" to "Notifications"
        )
        // The properties are copied into a new HashMap before logging.
        analyticsService.trackEvent("User Card Clicked", eventProperties = HashMap(properties))
        val navigationProvider = fragment.navigationProvider
        navigationProvider.openSocialScreen(socialId)
        fragment.dismiss()
    }
}
