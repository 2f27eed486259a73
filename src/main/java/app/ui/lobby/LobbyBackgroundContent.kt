/*
 * Fills the whole lobby sheet with a Surface in the theme background color and draws
 * PlayersHeaderContent for the same LobbyBottomSheet inside it.
 */
package app.ui.lobby

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.tokens.AppTheme

class LobbyBackgroundContent(private val roomFragment: LobbyBottomSheet) {
    @Composable
    operator fun invoke() {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = AppTheme.colors.background,
            content = { PlayersHeaderContent(roomFragment)() }
        )
    }
}
