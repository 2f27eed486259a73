/*
 * Composable entry for the game-mode sheet: it wraps GameModeScreenContent for the same sheet in
 * TimepassTheme, so its color and type tokens resolve.
 */
package app.ui.lobby

import androidx.compose.runtime.Composable
import app.theme.tokens.TimepassDefaults

class ScreenContent(val sheet: GameModeBottomSheet) {

    @Composable
    operator fun invoke() {
            TimepassDefaults.TimepassTheme { GameModeScreenContent(sheet)() }
    }
}
