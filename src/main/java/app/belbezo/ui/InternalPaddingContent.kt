/*
 * Fills the space, centers the meme cat view inside the given insets, and wires its retry to
 * RetryNetworkCheck on the screen.
 */
package app.belbezo.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.memes.ui.showMemeCat

@Composable
fun InternalPaddingContent(
    internalPadding: PaddingValues,
    screen: BelbeZoFragment
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The padding comes before the alignment, so the view is centered within the inset area
        // rather than the whole box.
        val modifier = Modifier
            .padding(internalPadding)
            .align(Alignment.Center)

        // The true flag shows the offline message with its retry.
        showMemeCat(
            modifier,
            true,
            RetryNetworkCheck(screen)
        )
    }
}
