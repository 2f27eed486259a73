package app.friends2

import com.syvalix.timepass.api.responses.social.UserProfile
import app.friends.FriendStatus
import app.friends.FriendListItem
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems

/**
 * Renders one row of the paged friends list.
 */
class FriendsListItemsContent(
	private val viewModel: LazyPagingItems<UserProfile>,
	private val listKey: Long,
	private val statusMap  : MutableState<Map<String, FriendStatus>>,
	private val fragment  : FriendsFragment,
	private val friendStatusState : MutableState<Pair<UserProfile, FriendStatus>>
)  : @Composable LazyItemScope.(Int) -> Unit
{
	@Composable
	override fun invoke(scope : LazyItemScope, index : Int)
	{
		// Reading by index also triggers paging loads; null placeholders draw nothing.
		viewModel[index]?.let { profile ->
			val status = statusMap.value[profile.socialId]
				?: profile.friendRequestStatus?.let { FriendStatus.fromValue(it) }
				?: FriendStatus.Friends

			FriendListItem(
				modifier = Modifier.padding(horizontal = FriendsFragment.ITEM_SPACING),
				avatar = profile.avatar,
				name = profile.name,
				socialId = profile.socialId,
				status = profile.status,
				onClick = ProfileClickAction(fragment, profile),
				friendStatus = status,
				onAction = FriendActionClick(
					status, fragment, profile, friendStatusState
											),
				listKey = listKey,
				ChallengeButtonContent(fragment, profile)
									  )
		}
	}

}
