/*
 * Composable that renders an ActionButton whose press runs ChallengeUserClick for the given
 * fragment and profile.
 */
package app.friends2

import com.syvalix.timepass.api.responses.social.UserProfile
import app.challenges.ui.ActionButton
import androidx.compose.runtime.Composable

class ChallengeButtonContent(
	private val fragment: FriendsFragment,
	private val profile: UserProfile
) : @Composable () -> Unit
{
	@Composable
	override fun invoke()
	{
		ActionButton(
			onClick = ChallengeUserClick(fragment, profile)
					)
	}

}
