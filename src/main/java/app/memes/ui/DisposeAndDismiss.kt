/*
 * A click action that tears down the Compose view's composition, then closes the bottom sheet.
 */
package app.memes.ui

import androidx.compose.ui.platform.ComposeView

class DisposeAndDismiss(
    private val composeView: ComposeView,
    private val dialog: DorreRaBottomSheet,
) : () -> Unit {
    override fun invoke() {
        composeView.disposeComposition()
        dialog.dismiss()
    }
}
