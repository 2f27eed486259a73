package app.meme.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Shows a label with the given text.
 */
@Composable
internal fun EditorTitleContent(modifier: Modifier,text:String) {
    // Passes the modifier and text through unchanged.
    drawLabel(
        modifier = modifier,
        label = text
    )
}
