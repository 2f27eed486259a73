/*
 * Draws one row of four equal, tappable cards for the home feed; gameModeMenu supplies each card's
 * string and click lambda, and GameModeCard draws the box and its label. The caller's modifier
 * keeps its own settings and gets the home horizontal padding appended after them.
 */
package menu

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.tokens.AppTheme
import app.theme.tokens.TimepassDefaults
import com.syvalix.timepass.R

/**
 * The home feed's game-mode widgets: four equal cards in a row for tournaments, challenges,
 * offline games and premium, each with its own tap.
 */
@Composable
fun gameModeMenu(
    modifier: Modifier = Modifier,
    onTournamentsClick: () -> Unit,
    onChallengeWidgetClick: () -> Unit,
    onOfflineGamesWidgetClick: () -> Unit,
    onPremiumClick: () -> Unit,
) {
    // spacedBy puts 8 dp only between cards, so four cards leave three gaps, 24 dp in all.
    Row(
        modifier = modifier.padding(horizontal = TimepassDefaults.defaultSize.homeHorizontalPadding),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        GameModeCard(stringResource(R.string.tournaments), onTournamentsClick)
        GameModeCard(stringResource(R.string.challenge), onChallengeWidgetClick)
        GameModeCard(stringResource(R.string.offline), onOfflineGamesWidgetClick)
        GameModeCard(stringResource(R.string.premium), onPremiumClick)
    }
}

/**
 * A RowScope extension so that weight is available: each card takes a quarter of what the padding
 * and gaps leave, e.g. 344 dp inside the padding minus 24 dp of gaps gives 80 dp per card.
 */
@Composable
private fun RowScope.GameModeCard(title: String, onClick: () -> Unit) {
    // clip comes before background and clickable, so both the fill and the press ripple keep the
    // 12 dp corners.
    Box(
        modifier = Modifier
            .weight(1f)
            .height(64.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(AppTheme.colors.widgetBgColor)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(text = title, color = AppTheme.colors.widgetTextColor, style = AppTheme.typography.label1Bold)
    }
}
