/*
 * Composable content for the animated search area. It draws a disabled search bar with an empty
 * query. The container around the bar is the tap target, and a tap runs FriendSearchBarClickAction
 * with the fragment, so the bar acts as a button into search rather than as an input.
 */
package app.friends2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.tokens.AppTheme
import app.banner.SearchBar
import com.syvalix.timepass.R

class AnimatedSearchContent(
	private val fragment: FriendsFragment
) : @Composable (AnimatedVisibilityScope) -> Unit
{
	@Composable
	override fun invoke(scope : AnimatedVisibilityScope)
	{
		// Clicks go to this container without indication; the search bar itself is disabled
		val interactionSource = remember { MutableInteractionSource() }

		// Indication is null, so taps give no ripple. Because clickable comes before fillMaxWidth,
		// the whole row width responds.
		val modifier = Modifier
			.clickable(interactionSource = interactionSource,
					   indication = null,
				onClick = FriendSearchBarClickAction(fragment)
								)
			.fillMaxWidth()

		val appColors = AppTheme.colors
		// Background and padding come after clickable, so the padded margin around the bar is
		// still part of the tap area.
		val activeModifier = modifier
			.background(appColors.background, shape = RectangleShape)
			.padding(top = 10.dp)
			.padding(horizontal = FriendsFragment.ITEM_SPACING)
		// The query is fixed empty and both callbacks do nothing, since input is disabled.
		SearchBar(
			modifier = activeModifier,
			query = "",
			onQueryChange = {},
			onClearQuery = {},
			placeholder = stringResource(R.string.search_and_add_friends),
			enabled = false
													   )
	}

}
