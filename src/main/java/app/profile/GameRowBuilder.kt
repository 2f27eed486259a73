/*
 * Fills a LazyListScope with one card per game, keyed so items can be tracked and animated. Each
 * card shows the game's name, subtitle and thumbnail at the given height. A press on a card passes
 * that game to onGameClick through GameClickAction.
 */
package app.profile

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.banner.GameDetailCard
import com.syvalix.timepass.api.models.Game

class GameRowBuilder(
    private val games: List<Game>,
    private val spacing: Dp,
    private val onGameClick: (Game) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        // Content of the horizontally scrolling row of game cards
        with(p1) {
            // GameNameMapper must give each game a distinct key, because lazy lists reject
            // duplicate keys and animateItem relies on them to animate moves.
            items(
                items = games,
                key = GameNameMapper,
                contentType = NullResultAction
            ) { game ->
                val property = game.property

                GameDetailCard(
                    // The card shows the game's name and subtitle beside its picture, at the row's height.
                    modifier = Modifier.animateItem().height(spacing),
                    showTitleRow = true,
                    title = property?.name ?: "...",
                    subTitle = property?.subtitle ?: "...",
                    imageUrl = property?.thumbnail ?: "...",
                    showPlayCount = game.isPremium ?: false,
                    playCountText = "",
                    onClick = GameClickAction(
                        onGameClick,
                        game
                    ),
                    onLikeClick = {}
                )
            }
        }
    }
}
