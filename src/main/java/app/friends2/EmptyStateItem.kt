/*
 * Lazy-list item shown as the empty state. It renders InviteFriendsSection with the current search
 * text as its social id. Login is wired to showLoginPrompt and add-friends to onInvitePressed.
 */
package app.friends2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.friends.InviteFriendsSection

class EmptyStateItem(
	private val fragment: FriendsFragment,
	private val searchQuery: State<String>
) : @Composable (LazyItemScope) -> Unit
{
	@Composable
	override fun invoke(scope : LazyItemScope)
	{
		// Reading searchQuery.value here makes the item recompose whenever the query state
		// changes.
		InviteFriendsSection(
			modifier = Modifier
				.padding(top = 40.dp)
				.fillMaxWidth()
				.wrapContentHeight(),
			isLoggedIn = true,
			socialId = searchQuery.value,
			onLoginClick = FragmentActionReference(fragment),
			onAddFriendsClick = AddFriendsClickAction(fragment)
							)
	}

}
