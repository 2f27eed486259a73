/*
 * Maps a Game onto GameDetailCard for the search results. The title comes from property.name, then
 * name, then empty text; the subtitle and thumbnail fall back to empty text. The play count is
 * hidden and a tap on the like does nothing.
 */
package components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.banner.GameDetailCard
import com.syvalix.timepass.api.models.Game

/**
 * A found game's card in the search results: its picture, and in the list view its name and
 * subtitle beside it.
 */
@Composable
fun GameCard(game: Game, list: Boolean, onClick: () -> Unit) {
    GameDetailCard(
        modifier = Modifier.fillMaxWidth(),
        showTitleRow = list,
        title = game.property?.name ?: game.name ?: "",
        subTitle = game.property?.subtitle ?: "",
        imageUrl = game.property?.thumbnail ?: "",
        showPlayCount = false,
        playCountText = "",
        onClick = onClick,
        onLikeClick = {},
    )
}
