/*
 * Fills the screen with a box that centres the meme cat view inside the given inner padding.
 */
package app.belbezo

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.memes.ui.showMemeCat

class PaddedColumnContent(@JvmField val fragment: DorreRaFragment) {

    @Composable
    operator fun invoke(internalPadding: PaddingValues) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // Each composition passes a new NetworkStateChecker, which reads the active network
            // again and writes whether it has Wi-Fi or cellular into the view model's loading
            // flag.
            showMemeCat(
                Modifier.padding(internalPadding).align(Alignment.Center),
                true,
                NetworkStateChecker(fragment),
            )
        }
    }
}
