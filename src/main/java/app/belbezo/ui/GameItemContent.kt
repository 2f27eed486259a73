package app.belbezo.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout

/**
 * The first item of the Memes tab's list: the "create now" app bar, laid out by CreateNowBar
 * inside a constraint layout; a tap anywhere on it starts a new meme game.
 */
class GameItemContent(private val fragment: BelbeZoFragment) {
    @Composable
    operator fun invoke() {
        val onCreateClick = CreateNowClick(fragment)
        ConstraintLayout(Modifier.fillMaxWidth().clickable(onClick = onCreateClick)) {
            CreateNowBar(this, onCreateClick, fragment)()
        }
    }
}
