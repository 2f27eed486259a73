/*
 * Builds the sheet's top bar from separate title, navigation and close-icon composables, all
 * colored by the app theme.
 */
package app.ui.lobby

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import app.theme.tokens.AppTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun TopBarSheetFragment.FriendsProfileTopBar() {
    // The title and navigation icon both use the theme text color over the background container.
    TopAppBar(
      title = { TopBarTitleContent() },
      navigationIcon = { TopBarNavigationContent() },
      actions = { TopBarCloseIconContent() },
      colors = TopAppBarDefaults.topAppBarColors(
        containerColor = AppTheme.colors.background,
        titleContentColor = AppTheme.colors.text,
        navigationIconContentColor = AppTheme.colors.text,
      )
    )
}
