/*
 * Lazy-list item that shows the paged list's refresh load state through LoadStateContent. Its
 * retry calls refresh on the same paging items.
 */
package app.friends2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import app.banner.LoadStateContent
import com.syvalix.timepass.api.responses.social.UserProfile

class RefreshItemContent(
	private val viewModel: LazyPagingItems<UserProfile>
) : @Composable (LazyItemScope) -> Unit
{
	@Composable
	override fun invoke(scope : LazyItemScope)
	{
		val modifier = Modifier
			.padding(horizontal = FriendsFragment.ITEM_SPACING)
			.fillMaxWidth()
		// Only the refresh state is shown, not append or prepend, and the loading slot is left
		// empty.
		val state = viewModel.loadState.refresh
		LoadStateContent(
			modifier = modifier,
			loadState = state,
			loadingStateLambda = {},
			onRetryClick = viewModel::refresh
		)
	}

}
