/*
 * Renders one row of the paged friends list. It looks up the profile at the index, decides its
 * friend status, and draws a FriendStatusCard. The card's taps go to ProfileClickAction, its
 * status button to FriendActionClick, and its custom slot holds a challenge button.
 */
package app.friends2

import com.syvalix.timepass.api.responses.social.UserProfile
import app.friends.FriendStatus
import app.friends.FriendStatusCard
import app.ui.compose.measureTextWithPadding
import androidx.compose.runtime.State
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems

class FriendsListItemsContent(
	private val viewModel: LazyPagingItems<UserProfile>,
	private val statusMap  : State<Map<String, FriendStatus>>,
	private val fragment  : FriendsFragment,
	private val friendStatusState : MutableState<Pair<UserProfile, FriendStatus>?>
)  : @Composable (LazyItemScope, Int) -> Unit
{
	@Composable
	override fun invoke(scope : LazyItemScope, index : Int)
	{
		// Paged items can be null for an index not yet loaded, and then nothing is drawn. Status
		// comes first from statusMap by social id, then from the profile's own request status, and
		// otherwise defaults to Friends. For example, an id missing from the map with a null
		// request status shows as Friends.
		viewModel[index]?.let { profile ->
			val status = statusMap.value[profile.socialId]
				?: profile.friendRequestStatus?.let { FriendStatus.fromValue(it) }
				?: FriendStatus.Friends

			// Every row's button shares the width of the longest status label.
			FriendStatusCard(
				modifier = Modifier.padding(horizontal = FriendsFragment.ITEM_SPACING),
				avatar = profile.avatar,
				name = profile.name,
				socialId = profile.socialId,
				statusText = profile.status,
				onUserClick = ProfileClickAction(fragment, profile),
				friendState = status,
				onButtonClick = FriendActionClick(
					status, fragment, profile, friendStatusState
											),
				buttonSize = measureTextWithPadding(FriendStatus.longestLabel),
				// The challenge button takes the status button's place.
				customContent = { ChallengeButtonContent(fragment, profile)() },
									  )
		}
	}

}
