/*
 * Builds the top app bar for the opponent search screen from the given fragment: a title from
 * ChallengeTitleContent, a back arrow icon, and actions from TopBarActions, all coloured with the
 * app theme's background and onBackground colours. The Boolean state named analyticsService is
 * only passed on to TopBarActions, where it decides whether any actions appear.
 */
package app.ui.challenges

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.material3.ExperimentalMaterial3Api
import app.theme.tokens.AppTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ContentScaffold(
    viewModel: SearchOpponentFragment,
    analyticsService: State<Boolean>
) {
    val navBarColors = AppTheme.colors
    TopAppBar(
        title = {ChallengeTitleContent(viewModel)()},
        navigationIcon = { Icon(Icons.Filled.ArrowBack, contentDescription = null) },
        actions = { TopBarActions(viewModel = viewModel, analyticsService) },
        colors = rememberSurfaceColors(
            backgroundColor = navBarColors.background,
            contentColor = navBarColors.onBackground,
            leadingIconContentColor = navBarColors.onBackground,
            idleContentColor = navBarColors.onBackground
        )
    )
}
