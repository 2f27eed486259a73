/*
 * Draws the downloadable-games block: a heading from the downloadable_games string resource, then
 * a single game item. The heading uses the theme's onBackground colour and bold title typography,
 * and is indented by the home horizontal padding. GamesCountSection runs this block inside an
 * AnimatedVisibility, which supplies the scope parameter. The scope is otherwise unused.
 */
package app.home

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.gamelist.GameItem
import app.theme.tokens.AppTheme
import app.theme.tokens.TimepassDefaults
import app.theme.tokens.Typefaces
import com.syvalix.timepass.R

internal class DownloadableGamesSection2(
    private val homeFragment: HomeFragment,
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // Only the top gets padding here. The heading sets its own horizontal inset, while the
        // game item gets none from this column.
        Column(modifier = Modifier.padding(top = 12.dp)) {
            Text(
                text = stringResource(R.string.downloadable_games),
                modifier = Modifier.padding(horizontal = TimepassDefaults.defaultSize.homeHorizontalPadding),
                color = AppTheme.colors.onBackground,
                fontFamily = Typefaces.satoshiFontFamily,
                style = Typefaces.typography.title1Bold,
            )
            // Tapping this item calls onDownloadBannerPressed and then opens the downloads screen,
            // through NavigateBackAction.
            GameItem(NavigateBackAction(homeFragment))
        }
    }
}
