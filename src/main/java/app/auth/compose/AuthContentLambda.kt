package app.auth.compose

import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import app.friends.search.topBarColors
import com.syvalix.timepass.app.ui.fragment.auth.AuthFragment
import app.theme.tokens.AppTheme

/**
 * Root content. It draws a TopAppBar with an empty title and no navigation icon, and the
 * fragment-specific actions go on the right.
 */
class AuthContentLambda(
    private val fragment: AuthFragment,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // All three colors come from the theme on every recomposition, so a theme change shows
            // up without restarting the screen.
            val containerColor = composer.consume(AppTheme.colors).surface
            val navigationIconColor = composer.consume(AppTheme.colors).onSurface
            val titleColor = composer.consume(AppTheme.colors).onSurface
            TopAppBar(
                title = AuthComposables.emptyContent,
                modifier = null,
                navigationIcon = null,
                actions = composableLambda(composer, 1597001350, true, TopBarLambda(fragment)),
                windowInsets = null,
                colors = topBarColors(containerColor, 0L, navigationIconColor, titleColor, composer, 6),
                composer = composer,
                changed = 3078,
                default = 86,
            )
        }
    }
}
