/*
 * Click handler that logs a "Challenge User Clicked" analytics event, then has the fragment's
 * navigation provider show the challenge screen for the profile in the fragment_container view.
 */
package app.friends2

import com.syvalix.timepass.api.responses.social.UserProfile
import com.syvalix.timepass.R

class ChallengeUserClick(
	private val fragment: FriendsFragment,
	private val profile: UserProfile
) : () -> Unit
{
	override fun invoke() {
		fragment.analyticsService.let { am ->
			am.trackEvent(
				eventName = "Challenge User Clicked",
				eventProperties = hashMapOf(
					"SCREEN_NAME" to
							"Friends"
								  )
									 )
		}
		val id = R.id.fragment_container
		fragment.navigationProvider.showChallengeUserFragment(id, profile)
	}

}
