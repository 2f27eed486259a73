/*
 * Wraps ShareSheetContent in TimepassDefaults.TimepassTheme so the video sheet is drawn with the
 * app theme.
 */
package app.webview

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import app.theme.tokens.TimepassDefaults
import app.controls.SheetState

@Composable fun ShareSheetHost(fragment: GameFragment, initialState: SheetState, composeView: ComposeView) {
    TimepassDefaults.TimepassTheme { ShareSheetContent(fragment, initialState, composeView) }
}
