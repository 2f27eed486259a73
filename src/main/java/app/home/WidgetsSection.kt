/*
 * Builds the game-mode menu of home widgets, giving each widget its own click handler. Tournament
 * and challenge taps use dedicated action objects; offline and premium taps are inline lambdas
 * calling the fragment.
 */
package app.home

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.lazy.LazyItemScope
import menu.gameModeMenu

class WidgetsSection(private val modifier: Modifier, private val fragment: HomeFragment) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        gameModeMenu(
            modifier = Modifier.fillMaxWidth().then(modifier),
            onTournamentsClick = TournamentNavigation(fragment),
            onChallengeWidgetClick = ChallengeWidgetAction(fragment),
            onOfflineGamesWidgetClick = {
                fragment.trackQuickCardPressed("Offline")
                fragment.navigationProvider.showDownloadsFragment()
            },
            onPremiumClick = {
                fragment.openObroTor()
            }
        )
    }
}
