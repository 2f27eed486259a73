/*
 * Plays the fragment's videoUrl (empty if null) from its videoCache in a VideoPlayerDialog whose
 * SheetState starts at initialState and is kept in remembered state.
 */
package app.webview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import app.controls.SheetState
import app.controls.VideoPlayerDialog

@Composable fun ShareSheetContent(
    fragment: GameFragment, initialState: SheetState, composeView: ComposeView) {
    val sheetState = remember { mutableStateOf(initialState) }
    VideoPlayerDialog(modifier = Modifier, cacheServer = fragment.videoCache, videoUrl = fragment.videoUrl.orEmpty(), state = sheetState.value, onClose = HowToPlayDismissAction(fragment, composeView, sheetState), onScreenClick = remember {
        // Remembered so that recompositions reuse one toggle bound to the same state.
        SheetStateToggle(sheetState)
    })
}
