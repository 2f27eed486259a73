package app.friends2

import com.syvalix.timepass.api.responses.social.UserProfile
import com.syvalix.timepass.R
import app.analytics.AnalyticsManager

class ChallengeUserClick(
	private val fragment: FriendsFragment,
	private val profile: UserProfile
) : () -> Unit
{
	// Logs the click first, then navigates.
	override fun invoke() {
		fragment.analyticsService.let { am ->
			AnalyticsManager.logEvent(
				service = am,
				eventName = "Challenge User Clicked",
				params = hashMapOf(
					"SCREEN_NAME" to
							"Friends"
								  )
									 )
		}
		val id = R.id.fragment_container
		// Opens the challenge screen for this profile inside fragment_container.
		fragment.navigationProvider.openChallengeUser(id, profile)
	}

}
