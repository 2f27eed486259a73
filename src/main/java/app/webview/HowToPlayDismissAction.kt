/*
 * Closes the how-to-play video over the game. The sheet size is reset to DIALOG first, then the
 * composition is disposed and the view hidden. After that the overlay is hidden and made
 * unclickable, so touches reach the game again.
 */
package app.webview

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import app.controls.SheetState

/**
 * Closes the how-to-play video over the game: the video's composition is let go and the overlay
 * that held the game's touches while it showed is hidden, so the game takes touches again. The
 * size goes back to the small dialog for the next time it shows.
 */
class HowToPlayDismissAction(
    private val fragment: GameFragment,
    private val composeView: ComposeView,
    private val sheetState: MutableState<SheetState>,
) : () -> Unit {
    override fun invoke() {
        sheetState.value = SheetState.DIALOG
        composeView.disposeComposition()
        composeView.visibility = View.GONE
        // Both hiding the overlay and clearing isClickable matter, since either one left in place
        // keeps the overlay in front of the game.
        fragment.getBinding().overlayView.visibility = View.GONE
        fragment.getBinding().overlayView.isClickable = false
    }
}
