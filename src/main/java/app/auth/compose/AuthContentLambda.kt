/*
 * Draws the auth screen's Material 3 top bar with a blank title and theme colours, and hands the
 * actions area to TopBarLambda for the same fragment.
 */
package app.auth.compose

import androidx.compose.material3.TopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.syvalix.timepass.app.ui.fragment.auth.AuthFragment
import app.theme.tokens.AppTheme

@OptIn(ExperimentalMaterial3Api::class)
class AuthContentLambda(
    private val fragment: AuthFragment,
) {
    @Composable
    operator fun invoke() {
        // Navigation icon and title both take onSurface, and scrolledContainerColor is left
        // Unspecified.
        val containerColor = AppTheme.colors.surface
        val navigationIconColor = AppTheme.colors.onSurface
        val titleColor = AppTheme.colors.onSurface
        TopAppBar(
            title = AuthComposables.emptyContent,
            actions = { with(TopBarLambda(fragment)) { invoke() } },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = containerColor,
                scrolledContainerColor = Color.Unspecified,
                navigationIconContentColor = navigationIconColor,
                titleContentColor = titleColor,
            ),
        )
    }
}
