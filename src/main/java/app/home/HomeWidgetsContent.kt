/*
 * Adds one full-width lazy-list item holding the game mode menu, and wires its four widget
 * callbacks to the fragment's handlers.
 */
package app.home

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import menu.gameModeMenu

internal class HomeWidgetsContent(
    private val modifier: Modifier,
    private val fragment: HomeFragment
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        with(scope) {
            item {
                gameModeMenu(
                    Modifier.fillMaxWidth().then(modifier),
                    fragment::onTournamentsWidgetClick,
                    fragment::onChallengeWidgetClick,
                    fragment::onOfflineWidgetClick,
                    fragment::onPremiumWidgetClick
                )
            }
        }
    }
}
