package app.friends2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.friends.InviteFriendsSection

/**
 * Shown when the list has no profiles; the current query is passed through so the section can
 * reflect the search.
 */
class EmptyStateItem(
	private val fragment: FriendsFragment,
	private val searchQuery: MutableState<String>
) : @Composable LazyItemScope.() -> Unit
{
	@Composable
	override fun invoke(scope : LazyItemScope)
	{
		InviteFriendsSection(
			modifier = Modifier
				.padding(top = 40.dp)
				.fillMaxWidth()
				.wrapContentHeight(),
			showInvite = true,
			query = searchQuery.value,
			onInvite = FragmentActionReference(fragment),
			onClose = AddFriendsClickAction(fragment)
							)
	}

}
