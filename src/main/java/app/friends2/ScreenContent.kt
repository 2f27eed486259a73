/*
 * Top section of the friends screen. It is a column with a themed top app bar whose actions come
 * from FriendsTopBar. Beneath the bar, the search bar animates in and out as shouldShowSearch
 * changes.
 */
package app.friends2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.tokens.AppTheme

class ScreenContent(
	private val fragment: FriendsFragment,
	private val shouldShowSearch : MutableState<Boolean>
) : @Composable () -> Unit
{
	@OptIn(ExperimentalMaterial3Api::class)
	@Composable
	override fun invoke()
	{
		Column(
			modifier = Modifier
		) {
			val appColors = AppTheme.colors
			val topBar = appColors.background
			// The scrolled container color is transparent while the normal container uses the
			// background color, and the title and icons both use onBackground.
			val color = Color.Transparent
			val top = appColors.onBackground
			val bottom = appColors.onBackground

			// Build the banner
			TopAppBar(
				title = FriendsComposables.titleText,
				actions = { FriendsTopBar(fragment)(this) },
				colors = TopAppBarColors(
					containerColor = topBar,
					scrolledContainerColor = color,
					navigationIconContentColor = bottom,
					titleContentColor = top,
					actionIconContentColor = bottom
				)
			)

			// When search bar activated
			AnimatedVisibility(
				visible = shouldShowSearch.value,
				content = { AnimatedSearchContent(fragment)(this) }
			)
		}
	}

}
