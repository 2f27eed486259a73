/*
 * Draws the placeholder cell that fills the game grid while its pages load.
 */
package app.ui.challenges

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.gamelist.GameShimmerItem

/** A grid cell that stands in for a game while the challenge screen's games load. */
@Composable
fun ShimmerListItem() {
    // It is square and as wide as its cell, whatever the grid's column width is.
    GameShimmerItem(Modifier.fillMaxWidth().aspectRatio(1f))
}
